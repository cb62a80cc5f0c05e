/* Stand-in for the Pangle SDK: PAGRewardedAd, a full-screen test ad (see com.bytedance.sdk.openadsdk.api.PAGStandIn). */
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGAdBase;
import com.bytedance.sdk.openadsdk.api.PAGStandIn;

public class PAGRewardedAd extends PAGAdBase {
    private PAGRewardedAdInteractionListener listener;

    PAGRewardedAd() {
    }

    public static void loadAd(String placementId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        PAGStandIn.post(() -> listener.onAdLoaded(new PAGRewardedAd()));
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        PAGStandIn.showFullScreen(activity, listener);
        // Rewards as soon as the ad is shown, not after it is watched as in the Pangle SDK.
        if (listener != null) {
            listener.onUserEarnedReward(new PAGRewardItem());
        }
    }
}
