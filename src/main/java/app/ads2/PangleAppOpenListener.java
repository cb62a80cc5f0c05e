package app.ads2;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;


/**
 * Serves a PangleAppOpenProvider (kind 0). Kind 1, the callbacks of AdMob's Pangle mediation adapter
 * that shared this class, is gone: the app does not use that adapter.
 */
public final class PangleAppOpenListener implements PAGAppOpenAdLoadListener {
    public final int kind;
    public final Object owner;

    @Override
    public final void onAdLoaded(PAGAppOpenAd obj) {
        switch (this.kind) {
            case 0:
                PAGAppOpenAd pAGAppOpenAd = (PAGAppOpenAd) obj;
                PangleAppOpenProvider pangleAppOpenProvider = (PangleAppOpenProvider) this.owner;
                // The ad is stored before notifyLoaded, so listeners can reach it.
                pangleAppOpenProvider.appOpenAd = pAGAppOpenAd;
                pangleAppOpenProvider.notifyLoaded();
                return;
        }
    }

    @Override
    public final void onError(int i, String str) {
        switch (this.kind) {
            case 0:
                PangleAppOpenProvider pangleAppOpenProvider = (PangleAppOpenProvider) this.owner;
                pangleAppOpenProvider.notifyError(i, str);
                return;
        }
    }

    /**
     * The string argument is not stored.
     */
    public PangleAppOpenListener(String str, PangleAppOpenProvider pangleAppOpenProvider) {
        this.kind = 0;
        this.owner = pangleAppOpenProvider;
    }

}
