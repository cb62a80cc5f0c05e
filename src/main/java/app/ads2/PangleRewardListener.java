package app.ads2;

import app.ads2.AdEventBase;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;

/**
 * Mode 0 forwards to a PangleRewardedAdapter. (Mode 1, the callbacks of AdMob's Pangle mediation
 * adapter that shared this class, is gone: the app does not use that adapter.)
 */
public final class PangleRewardListener implements PAGRewardedAdLoadListener {
    public final int mode;
    public final Object target;

    /**
     * The string argument is not stored.
     */
    public PangleRewardListener(String str, PangleRewardedAdapter pangleRewardedAdapter) {
        this.mode = 0;
        this.target = pangleRewardedAdapter;
    }


    @Override // com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
    public final void onAdLoaded(PAGRewardedAd ad) {
        switch (this.mode) {
            case 0:
                AdEventBase adEventBase = (PangleRewardedAdapter) this.target;
                adEventBase.notifyCompleted();
                return;
        }
    }

    @Override // com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
    public final void onError(int i, String str) {
        switch (this.mode) {
            case 0:
                ((PangleRewardedAdapter) this.target).onLoadError(i, str);
                return;
        }
    }
}
