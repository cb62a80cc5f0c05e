/*
 * KvStore is set up first; the activity tracker is then registered, and two start-up tasks launch
 * on the main thread. run returns without waiting for either task.
 */
package app.init

import app.bootstrap.ActivityLifecycleTracker
import app.bootstrap.AppStartupTask
import app.support.KvStore
import com.easy.all.language.translate.BaseApplication
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object AppInit {
    @JvmStatic
    fun run(app: BaseApplication) {
        KvStore.init(app)
        app.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        MainScope().launch { AppStartupTask(app).run() }
        MainScope().launch { DelayedAppInit(app).run() }
    }
}
