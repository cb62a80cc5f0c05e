/*
 * After a 111 ms pause, proceeds past the ad step with false only if tryShowAd fails and no ad is
 * deferred.
 */
package app.ui.listeners

import com.easy.all.language.translate.ui.start.StartActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.delayedStart(activity: StartActivity, tag: String) {
    delay(111)
    if (!activity.tryShowAd() && !activity.adDeferred) {
        activity.finishAdAndProceed(false)
    }
}
