package app.ads2

import app.util3.AppHelper
import com.anythink.core.api.ATAdInfo
import kotlinx.coroutines.delay

internal class ReportAdCoroutine(
    private val owner: AbstractInterstitialAdHolder,
    private val adInfo: ATAdInfo,
) {
    suspend fun reportSuccess() {
        delay(100)
        // The flag is true only when isHeaderBiddingAdsource() returns exactly 1.
        val isFirm = adInfo.isHeaderBiddingAdsource() == 1
        val adSource = adInfo.getAdsourceId()
        val adType = adInfo.getNetworkFirmId()
        val placementId = owner.placementId
        owner.listener?.onAdReady(adType, adSource, placementId, isFirm)
    }

    suspend fun reportShown() {
        delay(30)
        val ad = owner.interstitialAd
        if (ad != null) {
            // The price is stored on the owner before notifyProgress reads it back. A null ad
            // reports 0.0 instead.
            owner.price = AppHelper.requestWidgetPin(
                ad, adInfo, "f"
            )
            owner.notifyProgress(owner.price, 4)
        } else {
            owner.notifyProgress(0.0, 4)
        }
    }
}
