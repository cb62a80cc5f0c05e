/*
 * Reports a splash ad's source details and price after short delays, and wraps either report as a
 * launchable coroutine body. The source report goes to the listener only when it is not null. The
 * price report uses the value found in the splash ad's loader, or 0.0 when there is no splash ad.
 */
package app.ads2

import com.anythink.core.api.ATAdInfo
import kotlinx.coroutines.delay
import app.ads2.ATHelper as AppHelper

suspend fun TradPlusSplashAd.notifyHeaderBidding(adInfo: ATAdInfo) {
    delay(100)
    // True only when the reported value is exactly 1.
    val is_header_bidding = adInfo.isHeaderBiddingAdsource() == 1
    val ad_source_id = adInfo.getAdsourceId()
    val network_firm_id = adInfo.getNetworkFirmId()
    val unitId = adUnitId
    val atAdListener = listener as AdEventListener?
    atAdListener?.onAdSourceInfo(network_firm_id, ad_source_id, unitId, is_header_bidding)
}

suspend fun TradPlusSplashAd.updatePriceFromSplash(adInfo: ATAdInfo) {
    delay(30)
    val splash = splashAd
    if (splash != null) {
        price = AppHelper.findEcpmInAdLoader(splash, adInfo, "c")
        notifyPrice(price, 4)
    } else {
        // The price field is left unchanged here, though 0.0 is reported.
        notifyPrice(0.0, 4)
    }
}

/** Launched form of the two functions above: kind 0 reports the source attempt, 1 reads the price. */
class SplashInfoCoroutine(
    private val provider: TradPlusSplashAd,
    private val adInfo: ATAdInfo,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Any kind other than 0 reads the price, not just 1.
        if (kind == 0) provider.notifyHeaderBidding(adInfo) else provider.updatePriceFromSplash(adInfo)
    }
}
