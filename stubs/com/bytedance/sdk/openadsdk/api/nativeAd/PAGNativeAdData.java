/* Stand-in for the Pangle SDK: PAGNativeAdData, the texts and views of a test native ad (see com.bytedance.sdk.openadsdk.api.PAGStandIn). */
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.PAGStandIn;

public class PAGNativeAdData {
    private final Context context;

    PAGNativeAdData(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return "Ad · " + PAGStandIn.NETWORK;
    }

    public String getDescription() {
        return "Test ad";
    }

    public String getButtonText() {
        return "Open";
    }

    public PAGImageItem getIcon() {
        return null;
    }

    public View getMediaView() {
        View view = PAGStandIn.adView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Gives null here, while the Pangle SDK returns a logo view to place in the ad.
     */
    public View getAdLogoView() {
        return null;
    }
}
