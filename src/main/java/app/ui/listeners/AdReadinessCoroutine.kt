/*
 * Polls whether any ad can be shown and hands control to the activity's loading step the first
 * time one can, returning early if the activity is going away.
 */
package app.ui.listeners

import app.ads.AdManager
import app.support.KvStore
import com.easy.all.language.translate.ui.start.StartActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Checks every 333 ms (skipping checks while paused) until an ad is available, then shows the loading step.
internal suspend fun CoroutineScope.adReadiness(activity: StartActivity, ignoreLevel: Boolean) {
    // The first check runs 2333 ms after launch; while paused the loop keeps sleeping rather than
    // returning, so checks resume afterwards.
    delay(2000)
    delay(333)
    while (true) {
        if (!activity.paused) {
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }

            val isPriorAdReady = AdManager.isAdReady()
            val isOpenAdReady = KvStore.getInt("USER_LEVEL", 0) <= 0 && AdManager.getOpenAdManager().getCachedAd() != null
            val shouldLoadAndShowAds = if (isOpenAdReady) {
                true
            } else {
                val isInsertAdReady = KvStore.getInt("USER_LEVEL", 0) <= 0 && AdManager.getInterstitialAdManager().getCachedAd() != null
                // With ignoreLevel true, a cached interstitial never ends the loop; only the open
                // ad or AdManager.isAdReady can.
                !ignoreLevel && isInsertAdReady
            }

            if (isPriorAdReady || shouldLoadAndShowAds) {
                activity.showLoading("pdAdJob")
                return
            }
        }
        delay(333)
    }
}
