/*
 * Handles a Pangle banner load for one BannerAdAdapter. An optional price from the ad's media
 * extra info is reported as progress and attached to the request info. Then the banner is stored,
 * and index and completion are signalled. Load errors forward their code and message unchanged.
 */
package app.ads2;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;

import app.ads2.AdRequestInfo;

public final class PangleBannerLoadListener implements PAGBannerAdLoadListener {
    public final BannerAdAdapter handler;
    public final AdRequestInfo callback;

    public PangleBannerLoadListener(String str, BannerAdAdapter bannerAdAdapter, AdRequestInfo adRequestInfo) {
        this.handler = bannerAdAdapter;
        this.callback = adRequestInfo;
    }

    @Override
    public final void onAdLoaded(PAGBannerAd obj) {
        PAGBannerAd pAGBannerAd = (PAGBannerAd) obj;
        BannerAdAdapter bannerAdAdapter = this.handler;
        bannerAdAdapter.getClass();
        double dDoubleValue = 0.0d;
        // Without an ad or an extra info map, the price stays zero and no price is reported.
        if (pAGBannerAd != null && pAGBannerAd.getMediaExtraInfo() != null) {
            try {
                Double d3 = (Double) pAGBannerAd.getMediaExtraInfo().get("price");
                if (d3 != null) {
                    dDoubleValue = d3.doubleValue();
                }
            } catch (Exception e) {
                // A missing or non-numeric price leaves it at zero
            }
            if (!(dDoubleValue < 1.0E-10d)) {
                bannerAdAdapter.notifyProgress(dDoubleValue);
                AdRequestInfo adRequestInfo = this.callback;
                if (adRequestInfo != null) {
                    // Price info is set only when a request info object was supplied; progress is
                    // reported regardless.
                    adRequestInfo.priceInfo = new AdPriceInfo(dDoubleValue, "", new PangleBidNotifier(pAGBannerAd, 8));
                }
            }
        }
        bannerAdAdapter.bannerAd = (PAGBannerAd) pAGBannerAd;
        bannerAdAdapter.notifyIndex(6);
        // Completion follows even when no price was found.
        bannerAdAdapter.notifyCompleted();
    }

    @Override
    public final void onError(int i3, String str) {
        this.handler.notifyError(i3, str);
    }
}
