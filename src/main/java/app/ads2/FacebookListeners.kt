package app.ads2

import com.bytedance.sdk.openadsdk.api.PAGClientBidding
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener
import com.facebook.ads.RewardedVideoAdListener

/** Meta native-banner events for BannerAdAdapter2 (Meta variant). */
class FacebookNativeBannerListener(private val adUnitId: String, private val adapter: AdEventBase) : NativeAdListener {
    override fun onError(ad: Ad?, error: AdError?) = adapter.notifyError(error?.errorCode ?: -1, error?.errorMessage)

    override fun onAdLoaded(ad: Ad?) {
        adapter.setNetworkId(11)
        adapter.notifyCompleted()
    }

    override fun onAdClicked(ad: Ad?) = adapter.notifyClicked()

    override fun onLoggingImpression(ad: Ad?) = adapter.notifyPaused()

    override fun onMediaDownloaded(ad: Ad?) {
    }
}

/** Meta rewarded-video events for RewardedVideoAdapter. */
class FacebookRewardListener(private val adapter: AdEventBase) : RewardedVideoAdListener {
    override fun onError(ad: Ad?, error: AdError?) = adapter.notifyError(error?.errorCode ?: -1, error?.errorMessage)

    override fun onAdLoaded(ad: Ad?) {
        adapter.setNetworkId(11)
        adapter.notifyCompleted()
    }

    override fun onAdClicked(ad: Ad?) = adapter.notifyClicked()

    override fun onLoggingImpression(ad: Ad?) = adapter.notifyPaused()

    override fun onRewardedVideoCompleted() = adapter.notifyReward(0.0, 1)

    override fun onRewardedVideoClosed() = adapter.notifyClosed()
}

/**
 * Win and loss notices of a Pangle client-side bid (the price from the ad's media extra info): a win tells the
 * ad it won at its price; a loss tells it the winning price and the loss code (102 higher bidder, 9 internal,
 * 2 other).
 */
class PangleBidNotifier @JvmOverloads constructor(private val ad: Any?, @Suppress("UNUSED_PARAMETER") kind: Int = 0) : AdLoadListener {
    override fun onAdLoaded(request: AdRequestInfo) {
        (ad as? PAGClientBidding)?.win(request.price)
    }

    override fun onAdFailed(failed: AdRequestInfo, backup: AdRequestInfo?, reason: AuctionLossReason?) {
        val code = when (reason) {
            AuctionLossReason.LOST_TO_HIGHER_BIDDER -> "102"
            AuctionLossReason.INTERNAL -> "9"
            else -> "2"
        }
        (ad as? PAGClientBidding)?.loss(backup?.price ?: 0.0, code, "")
    }
}
