/*
 * Listener classes that turn Mintegral SDK callbacks into notify calls on the adapters. Each load
 * success sets network id 14 and then calls notifyLoaded. Each failure passes code -1 with the
 * SDK's message. Callbacks that have nothing to report are left empty. MintegralRewardListener
 * also updates MintegralPlatform.loadedUnitIds: it adds a unit when its video loads and removes it
 * when the ad closes. That keeps the set limited to reward units that are loaded and not yet
 * closed.
 */
package app.ads2

import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.MBSplashLoadListener
import com.mbridge.msdk.out.MBSplashShowListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener

/*
 * Mintegral's load and show events for the Mintegral adapters (network 14): loaded, failed, impression,
 * click, close.
 */

/** Mintegral banner events for BannerAdAdapter2 (network 0 variant). */
class MintegralBannerListener : BannerAdListener {
    /**
     * The adapter is assigned after construction. Until it is set, every callback below does
     * nothing.
     */
    @JvmField
    var adapter: AdEventBase? = null

    override fun onLoadFailed(ids: MBridgeIds?, error: String?) {
        // The SDK gives no numeric code, so -1 stands in and only the SDK's message is passed on.
        adapter?.notifyLoadFailed(-1, error)
    }

    override fun onLoadSuccessed(ids: MBridgeIds?) {
        // The network id is set before notifyLoaded, in the same order as every load success in
        // this file.
        adapter?.setNetworkId(14)
        adapter?.notifyLoaded()
    }

    override fun onLogImpression(ids: MBridgeIds?) {
        // For banners, the logged impression is what counts as the show.
        adapter?.notifyShow()
    }

    override fun onClick(ids: MBridgeIds?) {
        adapter?.notifyClicked()
    }

    override fun onLeaveApp(ids: MBridgeIds?) {
    }

    override fun showFullScreen(ids: MBridgeIds?) {
    }

    override fun closeFullScreen(ids: MBridgeIds?) {
    }

    /**
     * Only closing the banner is forwarded; leaving the app and full-screen changes are ignored.
     */
    override fun onCloseBanner(ids: MBridgeIds?) {
        adapter?.notifyClosed()
    }
}

/** Mintegral reward events for RewardVideoAdapter (network 14 variant). */
class MintegralRewardListener(private val adapter: RewardVideoAdapter) : RewardVideoListener {
    /** The form with a kind second. */
    constructor(adapter: RewardVideoAdapter, kind: Int) : this(adapter)

    /**
     * A campaign success alone is not reported; the ad counts as loaded only once its video is
     * loaded.
     */
    override fun onLoadSuccess(ids: MBridgeIds?) {
    }

    override fun onVideoLoadSuccess(ids: MBridgeIds?) {
        // This is skipped when the adapter has no unit id or no Mintegral platform is registered.
        // onAdClose removes the same id.
        adapter.adUnitId?.let { AdPlatformRegistry.mintegral()?.loadedUnitIds?.add(it) }
        adapter.setNetworkId(14)
        adapter.notifyLoaded()
    }

    override fun onVideoLoadFail(ids: MBridgeIds?, error: String?) = adapter.notifyLoadFailed(-1, error)

    override fun onAdShow(ids: MBridgeIds?) = adapter.notifyShow()

    override fun onAdClose(ids: MBridgeIds?, info: RewardInfo?) {
        // A reward is sent only when the SDK marks the view complete, with value 0.0 and amount 1,
        // and always before notifyClosed. A close without info, or with an incomplete view, gives
        // no reward.
        if (info?.isCompleteView == true) adapter.notifyReward(0.0, 1)
        adapter.adUnitId?.let { AdPlatformRegistry.mintegral()?.loadedUnitIds?.remove(it) }
        adapter.notifyClosed()
    }

    override fun onShowFail(ids: MBridgeIds?, error: String?) = adapter.notifyShowFailed(-1, error)

    override fun onVideoAdClicked(ids: MBridgeIds?) = adapter.notifyClicked()

    override fun onVideoComplete(ids: MBridgeIds?) {
    }

    override fun onEndcardShow(ids: MBridgeIds?) {
    }
}

/** Mintegral interstitial events for MBridgeInterstitialAdapter. */
class MintegralInterstitialListener(private val adapter: MBridgeInterstitialAdapter) : NewInterstitialListener {
    /**
     * As with rewards, the campaign step is ignored; only the resource load reports loaded.
     */
    override fun onLoadCampaignSuccess(ids: MBridgeIds?) {
    }

    override fun onResourceLoadSuccess(ids: MBridgeIds?) {
        adapter.setNetworkId(14)
        adapter.notifyLoaded()
    }

    override fun onResourceLoadFail(ids: MBridgeIds?, error: String?) = adapter.notifyLoadFailed(-1, error)

    override fun onAdShow(ids: MBridgeIds?) = adapter.notifyShow()

    /**
     * An interstitial close is forwarded with no reward check; onAdCloseWithNIReward below stays
     * empty.
     */
    override fun onAdClose(ids: MBridgeIds?, info: RewardInfo?) = adapter.notifyClosed()

    override fun onShowFail(ids: MBridgeIds?, error: String?) = adapter.notifyShowFailed(-1, error)

    override fun onAdClicked(ids: MBridgeIds?) = adapter.notifyClicked()

    override fun onVideoComplete(ids: MBridgeIds?) {
    }

    override fun onAdCloseWithNIReward(ids: MBridgeIds?, info: RewardInfo?) {
    }

    override fun onEndcardShow(ids: MBridgeIds?) {
    }
}

/** Mintegral splash load and show events for SplashAdHolder. */
class MintegralSplashListener(private val unitId: String, private val adapter: SplashAdHolder) : MBSplashLoadListener, MBSplashShowListener {
    /** The form with a kind first. */
    constructor(kind: Int, unitId: String, adapter: SplashAdHolder) : this(unitId, adapter)

    override fun onLoadSuccessed(ids: MBridgeIds?, requestType: Int) {
        // ready is set before the network id and the loaded notice, so SplashAdHolder already
        // reads as ready when notifyLoaded runs.
        adapter.ready = true
        adapter.setNetworkId(14)
        adapter.notifyLoaded()
    }

    /**
     * Unlike the other listeners, a splash load failure goes to notifyError instead of
     * notifyLoadFailed.
     */
    override fun onLoadFailed(ids: MBridgeIds?, error: String?, requestType: Int) = adapter.notifyError(-1, error)

    override fun onShowSuccessed(ids: MBridgeIds?) = adapter.notifyShow()

    override fun onShowFailed(ids: MBridgeIds?, error: String?) = adapter.notifyShowFailed(-1, error)

    override fun onAdClicked(ids: MBridgeIds?) = adapter.notifyClicked()

    /**
     * Every dismiss type becomes a plain close.
     */
    override fun onDismiss(ids: MBridgeIds?, type: Int) = adapter.notifyClosed()

    /**
     * Countdown ticks are not forwarded.
     */
    override fun onAdTick(ids: MBridgeIds?, millisUntilFinished: Long) {
    }
}
