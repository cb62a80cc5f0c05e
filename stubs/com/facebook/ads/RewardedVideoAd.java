/* Stand-in for Meta Audience Network: RewardedVideoAd (see FBStandIn). */
package com.facebook.ads;

import android.content.Context;

/**
 * Test rewarded ad. Loading always succeeds after about 50 ms on the main thread. show works only
 * with an Activity context, and it reports completion on every dismissal.
 */
public class RewardedVideoAd implements Ad {
    private final Context context;
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public LoadConfig.Builder<RewardedVideoAdListener> buildLoadAdConfig() {
        return new LoadConfig.Builder<>();
    }

    public void loadAd(LoadConfig<RewardedVideoAdListener> config) {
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
        RewardedVideoAdListener l = listener;
        return FBStandIn.showFullScreen(context, () -> {
            if (l != null) {
                l.onLoggingImpression(this);
            }
        }, () -> {
            if (l != null) {
                l.onAdClicked(this);
            }
        }, () -> {
            if (l != null) {
                l.onRewardedVideoCompleted();
                l.onRewardedVideoClosed();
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
