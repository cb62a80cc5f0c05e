/*
 * Acts as a 13-second fallback: proceeds with false if by then no ad could be shown and none is
 * deferred.
 */
package app.ui.listeners

import com.easy.all.language.translate.ui.start.StartActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.timeoutStart(activity: StartActivity) {
    delay(13000)
    if (!activity.tryShowAd() && !activity.adDeferred) {
        activity.finishAdAndProceed(false)
    }
}
