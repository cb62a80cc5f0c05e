/*
 * Two seconds after start, this treats an open ad whose loadingFlag is still unset as dismissed,
 * unless a non-main activity is open.
 */
package app.ads

import app.util3.AppHelper as ActivityTracker
import app.analytics.EventReporter
import com.easy.all.language.translate.BaseApplication
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

class OpenAdShowCoroutine(
    val loadingFlag: Ref.BooleanRef,
    val loader: AdLoader
) {

    suspend fun invokeSuspend() {
        delay(2000L)
        EventReporter.logEvent2("openi", null)
        if (!loadingFlag.element) {
            EventReporter.logEvent2("openi1", null)
            val app = BaseApplication.instance
            if (ActivityTracker.hasNonMainActivity()) {
                EventReporter.logEvent2("openi2", null)
            } else {
                EventReporter.logEvent2("openi3", null)
                // The flag is set before the dismissal, so a later run sharing this Ref stops at
                // the check above and the dismissal happens once.
                loadingFlag.element = true
                val _unused = AdManager.openAdSceneId
                // AdManager.onOpenAdDismissed is handed the same loader this coroutine was built
                // with.
                AdManager.onOpenAdDismissed(loader)
            }
        }
    }
}
