package app.ads2;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.google.ads.mediation.pangle.PangleConstants;
import com.google.ads.mediation.pangle.renderer.PangleAppOpenAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;

import v4.AppOpenHolder;

/**
 * Serves two owners: kind 0 with a PangleAppOpenProvider, kind 1 with an AppOpenHolder. owner is
 * cast by kind, so the constructor fixes both together.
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
            default:
                PAGAppOpenAd pAGAppOpenAd2 = (PAGAppOpenAd) obj;
                AppOpenHolder appOpenHolder = (AppOpenHolder) this.owner;
                PangleAppOpenAd pangleAppOpenAd = appOpenHolder.appOpenAd;
                // The callback returned by onSuccess is stored first; the loaded ad is assigned to
                // z afterwards.
                pangleAppOpenAd.y = (MediationAppOpenAdCallback) pangleAppOpenAd.u.onSuccess(pangleAppOpenAd);
                appOpenHolder.appOpenAd.z = pAGAppOpenAd2;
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
            default:
                // Converts the Pangle code and message into an AdError for the mediation failure
                // callback.
                AdError createSdkError = PangleConstants.createSdkError(i, str);
                createSdkError.toString();
                AppOpenHolder appOpenHolder = (AppOpenHolder) this.owner;
                appOpenHolder.appOpenAd.u.onFailure(createSdkError);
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

    public PangleAppOpenListener(AppOpenHolder appOpenHolder) {
        this.kind = 1;
        this.owner = appOpenHolder;
    }
}
