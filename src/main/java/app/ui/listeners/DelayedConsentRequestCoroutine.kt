/*
 * Starts loading interstitial, native and banner ads, waits five seconds, then tells the activity
 * to finish the ad step with true.
 */
package app.ui.listeners

import app.ads.AdManager
import app.ads.AdPlacement
import com.easy.all.language.translate.ui.start.StartActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.delayedConsentRequest(activity: StartActivity) {
    AdManager.loadInsertAd(AdPlacement.DEFAULT)
    AdManager.loadNativeAd()
    AdManager.loadBannerAd()
    delay(5000)
    activity.finishAdAndProceed(true)
}
