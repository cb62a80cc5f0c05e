package app.ads2;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;

/**
 * Kind 0 feeds an InterstitialAdapter2. (Kind 1, the callbacks of AdMob's Pangle mediation adapter
 * that shared this class, is gone: the app does not use that adapter.)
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
    public final void onAdLoaded(PAGInterstitialAd o) {
        switch (kind) {
            case 0:
                PAGInterstitialAd pAGInterstitialAd = (PAGInterstitialAd) o;
                InterstitialAdapter2 interstitialAdapter2 = (InterstitialAdapter2) owner;
                // The ad is stored before notifyLoaded, so code reacting to the load can already
                // reach it.
                interstitialAdapter2.interstitialAd = pAGInterstitialAd;
                interstitialAdapter2.notifyLoaded();
                return;
        }
    }

    @Override
    public final void onError(int i, String str) {
        switch (kind) {
            case 0:
                ((InterstitialAdapter2) owner).notifyLoadFailed(i, str);
                return;
        }
    }

}
