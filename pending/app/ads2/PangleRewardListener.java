package app.ads2;

import ads.AdEventBase;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.google.ads.mediation.pangle.PangleConstants;
import com.google.ads.mediation.pangle.renderer.PangleRewardedAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

/**
 * One listener class serves two targets picked by the constructor. Mode 0 forwards to a
 * PangleRewardedAdapter, and mode 1 forwards to the other target.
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

    public PangleRewardListener(v4.e_2 rewardLoader) {
        this.mode = 1;
        this.target = rewardLoader;
    }

    @Override // com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
    public final void onAdLoaded(PAGRewardedAd ad) {
        switch (this.mode) {
            case 0:
                AdEventBase adEventBase = (PangleRewardedAdapter) this.target;
                adEventBase.notifyCompleted();
                return;
            default:
                v4.e_2 rewardLoader = (v4.e_2) this.target;
                PangleRewardedAd rewardedAd = rewardLoader.c;
                // The loaded ad is attached only after onSuccess returns, so code run inside
                // onSuccess still sees the previous value of z.
                rewardedAd.y = (MediationRewardedAdCallback) rewardedAd.u.onSuccess(rewardedAd);
                rewardLoader.c.z = ad;
                return;
        }
    }

    @Override // com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
    public final void onError(int i, String str) {
        switch (this.mode) {
            case 0:
                ((PangleRewardedAdapter) this.target).onLoadError(i, str);
                return;
            default:
                // Pangle's code and message are wrapped into an AdError before the failure goes to
                // the mediation callback.
                AdError createSdkError = PangleConstants.createSdkError(i, str);
                createSdkError.toString();
                ((v4.e_2) this.target).c.u.onFailure(createSdkError);
                return;
        }
    }
}
