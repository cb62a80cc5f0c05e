/*
 * Maps TradPlus callbacks for the interstitial, reward and banner formats onto the adapter's
 * AdEventBase notifications. Two private helpers hold the shared work: a load resolves the eCPM
 * through EcpmResolver and sets the network id before notifyLoaded, and an impression is reported
 * with price info when TradPlus supplies ad info. Failures in all three listeners pass TradPlus's
 * integer error code and message, using 0 and null when the error is null.
 */
package app.ads2

import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.banner.BannerAdListener
import com.tradplus.ads.open.interstitial.InterstitialAdListener
import com.tradplus.ads.open.reward.RewardAdListener

/*
 * TradPlus's load and show events for the TradPlus adapters: loaded with the eCPM TradPlus reports (or the
 * one EcpmResolver works out) and the network that served, failures, impression with its revenue, click,
 * close.
 */

private fun AdEventBase.tradPlusLoaded(info: TPAdInfo?) {
    // resolveEcpm is called even with null info; only a positive result becomes the bid price, so
    // a 0.0 eCPM sets no price here.
    val ecpm = EcpmResolver.resolveEcpm(info)
    if (ecpm > 0.0) setBidPrice(ecpm)
    // A null network id is mapped as an empty string, so platformIdOf never receives null.
    if (info != null) setNetworkId(EcpmResolver.platformIdOf(info.adNetworkId ?: ""))
    notifyLoaded()
}

private fun AdEventBase.tradPlusShown(info: TPAdInfo?) {
    // With info, the impression carries the resolved eCPM as price info; without info, only a
    // plain show is reported.
    if (info != null) notifyImpression(EcpmResolver.toPriceInfo(EcpmResolver.resolveEcpm(info), info)) else notifyShow()
}

/** TradPlus interstitial events for TradPlusInterstitial. */
class TradPlusInterstitialListener(private val adUnitId: String, private val adapter: TradPlusInterstitial) : InterstitialAdListener {
    override fun onAdLoaded(info: TPAdInfo?) = adapter.tradPlusLoaded(info)

    override fun onAdFailed(error: TPAdError?) = adapter.notifyLoadFailed(error?.errorCode ?: 0, error?.errorMsg)

    override fun onAdImpression(info: TPAdInfo?) = adapter.tradPlusShown(info)

    override fun onAdClicked(info: TPAdInfo?) = adapter.notifyClicked()

    override fun onAdClosed(info: TPAdInfo?) = adapter.notifyClosed()

    override fun onAdVideoError(info: TPAdInfo?, error: TPAdError?) = adapter.notifyShowFailed(error?.errorCode ?: 0, error?.errorMsg)
}

/** TradPlus reward events for RewardVideoAdapter2 (TradPlus variant). */
class TradPlusRewardListener(private val adUnitId: String, private val adapter: RewardVideoAdapter2) : RewardAdListener {
    override fun onAdLoaded(info: TPAdInfo?) = adapter.tradPlusLoaded(info)

    override fun onAdFailed(error: TPAdError?) = adapter.notifyLoadFailed(error?.errorCode ?: 0, error?.errorMsg)

    override fun onAdImpression(info: TPAdInfo?) = adapter.tradPlusShown(info)

    override fun onAdClicked(info: TPAdInfo?) = adapter.notifyClicked()

    override fun onAdClosed(info: TPAdInfo?) = adapter.notifyClosed()

    /**
     * The reward value is the resolved eCPM of the ad, with 1 as the second argument.
     */
    override fun onAdReward(info: TPAdInfo?) = adapter.notifyReward(EcpmResolver.resolveEcpm(info), 1)

    override fun onAdVideoError(info: TPAdInfo?, error: TPAdError?) = adapter.notifyShowFailed(error?.errorCode ?: 0, error?.errorMsg)
}

/** TradPlus banner events for BannerAdapter4. */
class TradPlusBannerListener(private val adapter: BannerAdapter4, private val adUnitId: String) : BannerAdListener() {
    override fun onAdLoaded(info: TPAdInfo?) = adapter.tradPlusLoaded(info)

    override fun onAdLoadFailed(error: TPAdError?) = adapter.notifyLoadFailed(error?.errorCode ?: 0, error?.errorMsg)

    override fun onAdImpression(info: TPAdInfo?) = adapter.tradPlusShown(info)

    override fun onAdClicked(info: TPAdInfo?) = adapter.notifyClicked()

    override fun onAdClosed(info: TPAdInfo?) = adapter.notifyClosed()

    override fun onAdShowFailed(error: TPAdError?, info: TPAdInfo?) = adapter.notifyShowFailed(error?.errorCode ?: 0, error?.errorMsg)
}
