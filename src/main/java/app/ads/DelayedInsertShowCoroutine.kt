/*
 * Two seconds after start, this gives up on an interstitial whose loadingFlag is still unset,
 * unless a non-main activity is open. In that case it sets the flag, clears insertShowing and
 * reports failure to the callback.
 */
package app.ads

import android.app.Activity
import app.util3.AppHelper as ActivityTracker
import app.analytics.EventReporter
import com.easy.all.language.translate.BaseApplication
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

class DelayedInsertShowCoroutine(
    val loadingFlag: Ref.BooleanRef,
    val activity: Activity,
    val callback: AdResultCallback?
) {

    suspend fun invokeSuspend() {
        delay(2000L)
        EventReporter.logEvent2("openi8", null)
        if (!loadingFlag.element) {
            EventReporter.logEvent2("openi9", null)
            val app = BaseApplication.instance
            if (ActivityTracker.hasNonMainActivity()) {
                EventReporter.logEvent2("openi10", null)
            } else {
                EventReporter.logEvent2("openi11", null)
                // Setting the shared flag first means a later check of the same Ref sees the
                // attempt as handled.
                loadingFlag.element = true
                AdManager.insertShowing = false
                // The callback is skipped for a destroyed or finishing activity.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    callback?.onAdFailed()
                }
            }
        }
    }
}
