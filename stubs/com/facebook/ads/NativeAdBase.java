/* Stand-in for Meta Audience Network: NativeAdBase, the texts of a test native ad (see FBStandIn). */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAdBase implements Ad {
    final Context context;
    private final String placementId;
    NativeAdListener listener;
    private boolean loaded;

    NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public LoadConfig.Builder<NativeAdListener> buildLoadAdConfig() {
        return new LoadConfig.Builder<>();
    }

    /**
     * Never fails or fetches anything; unlike Audience Network, the ad just loads after a short
     * delay.
     */
    public void loadAd(LoadConfig<NativeAdListener> config) {
        listener = config.listener;
        FBStandIn.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onMediaDownloaded(this);
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public String getAdHeadline() {
        return "Ad · " + FBStandIn.NETWORK;
    }

    public String getAdBodyText() {
        return "Test ad";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public void registerViewForInteraction(View view, List<View> clickViews) {
        View.OnClickListener click = v -> {
            if (listener != null) {
                listener.onAdClicked(this);
            }
        };
        for (View clickView : clickViews) {
            clickView.setOnClickListener(click);
        }
        // The impression is logged at once, not when the view shows as in Audience Network.
        if (listener != null) {
            listener.onLoggingImpression(this);
        }
    }

    public void unregisterView() {
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void destroy() {
        listener = null;
        loaded = false;
    }
}
