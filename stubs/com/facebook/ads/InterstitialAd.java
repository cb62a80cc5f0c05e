/* Stand-in for Meta Audience Network: InterstitialAd (see FBStandIn). */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public LoadConfig.Builder<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadConfig.Builder<>();
    }

    /**
     * Always loads after a short delay and ignores the bid, so onError is never called here,
     * unlike Audience Network.
     */
    public void loadAd(LoadConfig<InterstitialAdListener> config) {
        listener = config.listener;
        FBStandIn.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        InterstitialAdListener l = listener;
        return FBStandIn.showFullScreen(context, () -> {
            if (l != null) {
                l.onInterstitialDisplayed(this);
                l.onLoggingImpression(this);
            }
        }, () -> {
            if (l != null) {
                l.onAdClicked(this);
            }
        }, () -> {
            if (l != null) {
                l.onInterstitialDismissed(this);
            }
        });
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
