package app.ads2;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;


/**
 * Serves a BannerAdAdapter (kind 0). Kind 1, the callbacks of AdMob's Pangle mediation adapter that
 * shared this class, is gone: the app does not use that adapter.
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
        }
    }

    @Override
    public final void onError(int i, String str) {
        switch (this.kind) {
            case 0:
                BannerAdAdapter bannerAdAdapter = (BannerAdAdapter) this.owner;
                bannerAdAdapter.notifyError(i, str);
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

}
