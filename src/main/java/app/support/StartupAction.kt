/*
 * Runs from an activity either to start the startup work and attach lifecycle observers or, when
 * disabled, to request storage permission through AppHelper with the same callback and fallback.
 */
package app.support

import androidx.lifecycle.lifecycleScope
import app.floating.CallbackDispatcher
import app.util3.AppHelper
import com.easy.all.language.translate.BaseApplication
import androidx.appcompat.app.AppCompatActivity as HostActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.floating.LogCleaner

/**
 * Starts the background startup work and the lifecycle observers when [enabled];
 * otherwise hands the callbacks to [AppHelper].
 */
class StartupAction(
    val enabled: Boolean,
    val activity: HostActivity,
    val callback: (Any?) -> Unit,
    val fallback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            // The app-wide flag is set before any startup work is launched.
            BaseApplication.startupEnabled = true
            // MainScope is not tied to the activity, so this task can outlive it.
            MainScope().launch(
                block = StartupTask(2, null)
            )
            LogCleaner.clean()
            // Both refs are shared by the lifecycle observer and the retry coroutine, so a change
            // made by one is seen by the other.
            val flag = kotlin.jvm.internal.Ref.BooleanRef()
            val result = kotlin.jvm.internal.Ref.BooleanRef()
            activity.lifecycleRegistry.addObserver(LifecycleEventHandler(activity, flag, result, callback))
            val lifecycleScope = activity.lifecycleScope
            // lifecycleScope cancels this coroutine when the activity is destroyed.
            lifecycleScope.launch(
                block = { listeningRetryCoroutine(flag, activity, result) }
            )
            // The observer forwards each value to a dispatcher that holds both the callback and
            // the fallback.
            val dispatcher = CallbackDispatcher(7, callback, fallback)
            val observer = PauseResumeObserver(activity) { dispatcher(it) }
            activity.lifecycleRegistry.addObserver(observer)
        } else {
            AppHelper.requestStoragePermission(activity, callback, fallback)
        }
    }
}
