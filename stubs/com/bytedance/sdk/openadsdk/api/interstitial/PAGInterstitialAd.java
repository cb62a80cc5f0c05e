/* Stand-in for the Pangle SDK: PAGInterstitialAd, a full-screen test ad (see com.bytedance.sdk.openadsdk.api.PAGStandIn). */
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGAdBase;
import com.bytedance.sdk.openadsdk.api.PAGStandIn;

public class PAGInterstitialAd extends PAGAdBase {
    private PAGInterstitialAdInteractionListener listener;

    PAGInterstitialAd() {
    }

    /**
     * Always loads, ignoring placement and request, where the Pangle SDK can call onError.
     */
    public static void loadAd(String placementId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        PAGStandIn.post(() -> listener.onAdLoaded(new PAGInterstitialAd()));
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        PAGStandIn.showFullScreen(activity, listener);
    }
}
