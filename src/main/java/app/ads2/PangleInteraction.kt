/*
 * One listener type implements five Pangle interaction interfaces, so an adapter of any Pangle
 * format can pass the same object. Each callback is forwarded to the adapter's matching notify
 * call. The kind argument is accepted but not used.
 */
package app.ads2

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener

/** Pangle's show events (shown, clicked, dismissed, reward) for a Pangle adapter of any format. */
class PangleInteraction(private val adapter: AdEventBase, @Suppress("UNUSED_PARAMETER") kind: Int = 0) :
    PAGAppOpenAdInteractionListener, PAGInterstitialAdInteractionListener, PAGBannerAdInteractionListener,
    PAGNativeAdInteractionListener, PAGRewardedAdInteractionListener {
    override fun onAdShowed() = adapter.notifyShow()

    override fun onAdClicked() = adapter.notifyClicked()

    override fun onAdDismissed() = adapter.notifyClosed()

    /**
     * The reward value is always 0.0. The amount comes from the reward item, or is 1 when the SDK
     * gives no item.
     */
    override fun onUserEarnedReward(item: PAGRewardItem?) = adapter.notifyReward(0.0, item?.rewardAmount ?: 1)
}
