/*
 * Relays TopOn callbacks for the banner, native, interstitial and reward formats to the adapter's
 * AdEventBase notifications. Three private helpers hold the shared steps: a load records TopOn's
 * eCPM and the mapped network id before notifyLoaded, a failure turns TopOn's string error code
 * into an int, and a show fires notifyShow and then a revenue report. Each listener reads the
 * loaded ad's info from its adapter's TopOn object when the load finishes.
 */
package app.ads2

import com.anythink.banner.api.ATBannerListener
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.rewardvideo.api.ATRewardVideoListener

/*
 * TopOn's load and show events for the TopOn adapters: loaded with TopOn's price and the network that served,
 * failures, impression with its revenue, click, close.
 */

private fun AdEventBase.topOnLoaded(info: ATAdInfo?) {
    // Price and network are set only when the info is known; notifyLoaded runs either way, so a
    // load without info still counts, just unpriced.
    if (info != null) {
        setBidPrice(info.ecpm)
        setNetworkId(ATHelper.mapNetworkFirmId(info.networkFirmId))
    }
    notifyLoaded()
}

private fun AdEventBase.topOnFailed(error: AdError?) {
    // TopOn's error code is a string: "4001" becomes 4001, while a non-numeric code or a null
    // error is reported as 100.
    notifyError(error?.code?.toIntOrNull() ?: 100, error?.desc)
}

private fun AdEventBase.topOnShown(info: ATAdInfo?) {
    notifyShow()
    // notifyShow comes first; the revenue is reported only when impression info is present.
    if (info != null) notifyPaid(ATHelper.buildAdRevenue(info))
}

/** TopOn banner events for AtBannerAdapter. */
class TopOnBannerListener(private val adapter: AtBannerAdapter, private val placementId: String) : ATBannerListener {
    /**
     * onBannerLoaded carries no info, so it is read from the banner view's current ad status; a
     * null view gives a load without price.
     */
    override fun onBannerLoaded() = adapter.topOnLoaded(adapter.bannerView?.checkAdStatus()?.atTopAdInfo)

    override fun onBannerFailed(error: AdError?) = adapter.topOnFailed(error)

    override fun onBannerClicked(info: ATAdInfo?) = adapter.notifyClicked()

    override fun onBannerShow(info: ATAdInfo?) = adapter.topOnShown(info)

    override fun onBannerClose(info: ATAdInfo?) = adapter.notifyClosed()

    override fun onBannerAutoRefreshed(info: ATAdInfo?) {
    }

    override fun onBannerAutoRefreshFail(error: AdError?) {
    }
}

/** TopOn native events for NativeAdHolder. */
class TopOnNativeListener(private val adapter: NativeAdHolder, private val placementId: String) : ATNativeNetworkListener {
    override fun onNativeAdLoaded() = adapter.topOnLoaded(adapter.atNative?.checkAdStatus()?.atTopAdInfo)

    override fun onNativeAdLoadFail(error: AdError?) = adapter.topOnFailed(error)
}

/** TopOn interstitial events for AnyThinkInterstitialAdapter. */
class TopOnInterstitialListener(private val adapter: AnyThinkInterstitialAdapter, private val placementId: String) :
    ATInterstitialListener {
    override fun onInterstitialAdLoaded() {
        val info = adapter.interstitialAd?.checkAdStatus()?.atTopAdInfo
        // The eCPM is also copied into the adapter's own price field before the shared load step
        // runs.
        if (info != null) adapter.price = info.ecpm
        adapter.topOnLoaded(info)
    }

    override fun onInterstitialAdLoadFail(error: AdError?) = adapter.topOnFailed(error)

    override fun onInterstitialAdClicked(info: ATAdInfo?) = adapter.notifyClicked()

    override fun onInterstitialAdShow(info: ATAdInfo?) = adapter.topOnShown(info)

    override fun onInterstitialAdClose(info: ATAdInfo?) = adapter.notifyClosed()

    override fun onInterstitialAdVideoStart(info: ATAdInfo?) {
    }

    override fun onInterstitialAdVideoEnd(info: ATAdInfo?) {
    }

    /**
     * A video error becomes a show failure; unlike load failures, a missing or non-numeric code
     * defaults to 0 here.
     */
    override fun onInterstitialAdVideoError(error: AdError?) = adapter.notifyShowFailed(error?.code?.toIntOrNull() ?: 0, error?.desc)
}

/** TopOn reward events for RewardVideoAdapter2 (TopOn variant). */
class TopOnRewardListener(private val adapter: RewardVideoAdapter2, private val placementId: String) : ATRewardVideoListener {
    override fun onRewardedVideoAdLoaded() {
        // adapter.ad is cast to ATRewardVideoAd; if it holds anything else, the info is null and
        // the load is reported without a price.
        val info = (adapter.ad as? com.anythink.rewardvideo.api.ATRewardVideoAd)?.checkAdStatus()?.atTopAdInfo
        if (info != null) adapter.price = info.ecpm
        adapter.topOnLoaded(info)
    }

    override fun onRewardedVideoAdFailed(error: AdError?) = adapter.topOnFailed(error)

    override fun onRewardedVideoAdPlayStart(info: ATAdInfo?) = adapter.topOnShown(info)

    override fun onRewardedVideoAdPlayEnd(info: ATAdInfo?) {
    }

    override fun onRewardedVideoAdPlayFailed(error: AdError?, info: ATAdInfo?) =
        adapter.notifyShowFailed(error?.code?.toIntOrNull() ?: 0, error?.desc)

    override fun onRewardedVideoAdClosed(info: ATAdInfo?) = adapter.notifyClosed()

    override fun onRewardedVideoAdPlayClicked(info: ATAdInfo?) = adapter.notifyClicked()

    /**
     * The reward call gets the ad's eCPM, or 0.0 without info, with 1 as the second argument.
     */
    override fun onReward(info: ATAdInfo?) = adapter.notifyReward(info?.ecpm ?: 0.0, 1)
}
