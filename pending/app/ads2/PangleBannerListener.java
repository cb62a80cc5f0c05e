package app.ads2;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.google.ads.mediation.pangle.PangleConstants;
import com.google.ads.mediation.pangle.renderer.PangleBannerAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;

import v4.BannerHolder;

/**
 * Serves two owners: kind 0 with a BannerAdAdapter, kind 1 with a BannerHolder. owner is cast by
 * kind, so the constructor fixes both together.
 */
public final class PangleBannerListener implements PAGBannerAdLoadListener {
    public final int kind;
    public final Object owner;

    @Override
    public final void onAdLoaded(PAGBannerAd pAGBannerAd) {
        switch (this.kind) {
            case 0:
                PAGBannerAd pAGBannerAd2 = (PAGBannerAd) pAGBannerAd;
                BannerAdAdapter bannerAdAdapter = (BannerAdAdapter) this.owner;
                // The banner is stored before notifyLoaded, so listeners can reach it.
                bannerAdAdapter.bannerAd = pAGBannerAd2;
                bannerAdAdapter.notifyLoaded();
                return;
            default:
                PAGBannerAd pAGBannerAd3 = pAGBannerAd;
                BannerHolder bannerHolder = (BannerHolder) this.owner;
                // The interaction listener is set and the view added before onSuccess, so success
                // is reported for a banner already in its container.
                pAGBannerAd3.setAdInteractionListener(bannerHolder.bannerAd);
                PangleBannerAd pangleBannerAd = bannerHolder.bannerAd;
                pangleBannerAd.z.addView(pAGBannerAd3.getBannerView());
                pangleBannerAd.y = (MediationBannerAdCallback) pangleBannerAd.u.onSuccess(pangleBannerAd);
                return;
        }
    }

    @Override
    public final void onError(int i, String str) {
        switch (this.kind) {
            case 0:
                BannerAdAdapter bannerAdAdapter = (BannerAdAdapter) this.owner;
                bannerAdAdapter.notifyError(i, str);
                return;
            default:
                // Converts the Pangle code and message into an AdError for the mediation failure
                // callback.
                AdError createSdkError = PangleConstants.createSdkError(i, str);
                createSdkError.toString();
                BannerHolder bannerHolder = (BannerHolder) this.owner;
                bannerHolder.bannerAd.u.onFailure(createSdkError);
                return;
        }
    }

    /**
     * The string argument is not stored.
     */
    public PangleBannerListener(String str, BannerAdAdapter bannerAdAdapter) {
        this.kind = 0;
        this.owner = bannerAdAdapter;
    }

    public PangleBannerListener(BannerHolder bannerHolder) {
        this.kind = 1;
        this.owner = bannerHolder;
    }
}
