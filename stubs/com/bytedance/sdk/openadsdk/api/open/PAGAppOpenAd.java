/* Stand-in for the Pangle SDK: PAGAppOpenAd, a full-screen test ad (see com.bytedance.sdk.openadsdk.api.PAGStandIn). */
package com.bytedance.sdk.openadsdk.api.open;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGAdBase;
import com.bytedance.sdk.openadsdk.api.PAGStandIn;

public class PAGAppOpenAd extends PAGAdBase {
    private PAGAppOpenAdInteractionListener listener;

    PAGAppOpenAd() {
    }

    /**
     * Always loads, ignoring placement and request, where the Pangle SDK may call onError.
     */
    public static void loadAd(String placementId, PAGAppOpenRequest request, PAGAppOpenAdLoadListener listener) {
        PAGStandIn.post(() -> listener.onAdLoaded(new PAGAppOpenAd()));
    }

    public void setAdInteractionListener(PAGAppOpenAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        PAGStandIn.showFullScreen(activity, listener);
    }
}
