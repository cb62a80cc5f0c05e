/*
 * A suspend lambda bound to one AnyThink interstitial holder and its ATAdInfo. After a short
 * delay, it either forwards the filled source's firm, source and placement ids to the owner's
 * listener, or reads the shown ad's price and reports it through notifyProgress.
 */
package app.ads2

import app.ads2.ATHelper as AppHelper
import app.ads2.AnyThinkInterstitialAdapter as AbstractInterstitialAdHolder
import com.anythink.core.api.ATAdInfo
import kotlinx.coroutines.delay

internal class ReportAdCoroutine(
    private val owner: AbstractInterstitialAdHolder,
    private val adInfo: ATAdInfo,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Defaults to 0, so instances built with the primary constructor report success.
     */
    private var kind = 0

    /** Launched form: kind 0 reports the filled source, 1 reads the shown ad's price. */
    constructor(owner: AbstractInterstitialAdHolder, adInfo: ATAdInfo, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(owner, adInfo) {
        this.kind = kind
    }

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        if (kind == 0) reportSuccess() else reportShown()
    }

    suspend fun reportSuccess() {
        delay(100)
        // Only a value of 1 counts as header bidding; any other value gives false.
        val isFirm = adInfo.isHeaderBiddingAdsource() == 1
        val adSource = adInfo.getAdsourceId()
        val adType = adInfo.getNetworkFirmId()
        val placementId = owner.placementId
        // With no listener, nothing is reported.
        owner.listener?.onAdReady(adType, adSource, placementId, isFirm)
    }

    suspend fun reportShown() {
        delay(30)
        val ad = owner.interstitialAd
        if (ad != null) {
            // The price is stored on the owner first, and notifyProgress then receives that stored
            // value.
            owner.price = AppHelper.requestWidgetPin(
                ad, adInfo, "f"
            )
            owner.notifyProgress(owner.price, 4)
        } else {
            owner.notifyProgress(0.0, 4)
        }
    }
}
