/* Stand-in for the Pangle SDK: PAGNativeAd (see com.bytedance.sdk.openadsdk.api.PAGStandIn). */
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.PAGAdBase;
import com.bytedance.sdk.openadsdk.api.PAGStandIn;

import java.util.List;

public class PAGNativeAd extends PAGAdBase {
    private final PAGNativeAdData data;

    PAGNativeAd(Context context) {
        this.data = new PAGNativeAdData(context);
    }

    public static void loadAd(String placementId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        PAGStandIn.post(() -> {
            Context context = PAGStandIn.context();
            if (context == null) {
                listener.onError(-1, "no context");
            } else {
                listener.onAdLoaded(new PAGNativeAd(context));
            }
        });
    }

    public PAGNativeAdData getNativeAdData() {
        return data;
    }

    /**
     * Reports onAdShowed at once and ignores the container and dislike view; the Pangle SDK
     * reports a show only when the ad is seen on screen.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, View dislikeView, PAGNativeAdInteractionListener listener) {
        View.OnClickListener click = v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        };
        for (View view : clickViews) {
            view.setOnClickListener(click);
        }
        for (View view : creativeViews) {
            view.setOnClickListener(click);
        }
        if (listener != null) {
            listener.onAdShowed();
        }
    }
}
