package app.ads2;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.google.ads.mediation.pangle.PangleConstants;
import com.google.ads.mediation.pangle.renderer.PangleInterstitialAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

/**
 * Kind 0 feeds an InterstitialAdapter2. Kind 1 feeds the mediation callback held by v4.c_2. The
 * constructor used decides the kind.
 */
public final class PangleInterstitialLoadListener implements PAGInterstitialAdLoadListener {
    public final int kind;
    public final Object owner;

    /**
     * adSourceId is accepted but not stored.
     */
    public PangleInterstitialLoadListener(String adSourceId, InterstitialAdapter2 adapter) {
        kind = 0;
        owner = adapter;
    }

    @Override
    public final void onAdLoaded(Object o) {
        switch (kind) {
            case 0:
                PAGInterstitialAd pAGInterstitialAd = (PAGInterstitialAd) o;
                InterstitialAdapter2 interstitialAdapter2 = (InterstitialAdapter2) owner;
                // The ad is stored before notifyLoaded, so code reacting to the load can already
                // reach it.
                interstitialAdapter2.interstitialAd = pAGInterstitialAd;
                interstitialAdapter2.notifyLoaded();
                return;
            default:
                PAGInterstitialAd pAGInterstitialAd2 = (PAGInterstitialAd) o;
                v4.c_2 pangleCallback = (v4.c_2) owner;
                PangleInterstitialAd pangleInterstitialAd = pangleCallback.c;
                // The interstitial callback returned by onSuccess is stored before the loaded ad
                // is attached.
                pangleInterstitialAd.y = (MediationInterstitialAdCallback) pangleInterstitialAd.u.onSuccess(pangleInterstitialAd);
                pangleCallback.c.z = pAGInterstitialAd2;
                return;
        }
    }

    @Override
    public final void onError(int i, String str) {
        switch (kind) {
            case 0:
                ((InterstitialAdapter2) owner).notifyLoadFailed(i, str);
                return;
            default:
                // The raw code and message are wrapped as an AdError before reaching the mediation
                // failure callback.
                AdError createSdkError = PangleConstants.createSdkError(i, str);
                createSdkError.toString();
                ((v4.c_2) owner).c.u.onFailure(createSdkError);
                return;
        }
    }

    public PangleInterstitialLoadListener(v4.c_2 callback) {
        kind = 1;
        owner = callback;
    }
}
