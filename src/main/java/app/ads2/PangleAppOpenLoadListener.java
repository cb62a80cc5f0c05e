/*
 * Handles a Pangle app-open load for one PangleAppOpenProvider. It reads an optional price from
 * the ad's media extra info, reports it, and attaches price info to the request. It then stores
 * the ad and signals index and completion. Errors pass their code and message straight to the
 * provider.
 */
package app.ads2;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;

import app.ads2.AdRequestInfo;

public final class PangleAppOpenLoadListener implements PAGAppOpenAdLoadListener {
    public final PangleAppOpenProvider handler;
    public final AdRequestInfo callback;

    public PangleAppOpenLoadListener(String str, PangleAppOpenProvider pangleAppOpenProvider, AdRequestInfo adRequestInfo) {
        this.handler = pangleAppOpenProvider;
        this.callback = adRequestInfo;
    }

    @Override
    public final void onAdLoaded(PAGAppOpenAd obj) {
        PAGAppOpenAd pAGAppOpenAd = (PAGAppOpenAd) obj;
        PangleAppOpenProvider pangleAppOpenProvider = this.handler;
        // Throws NullPointerException here if the listener was built without a provider.
        pangleAppOpenProvider.getClass();
        double dDoubleValue = 0.0d;
        if (pAGAppOpenAd != null && pAGAppOpenAd.getMediaExtraInfo() != null) {
            try {
                Double d3 = (Double) pAGAppOpenAd.getMediaExtraInfo().get("price");
                if (d3 != null) {
                    dDoubleValue = d3.doubleValue();
                }
            } catch (Exception e) {
                // A missing or non-numeric price leaves it at zero
            }
            // Prices below 1e-10, including the default zero, skip both progress and price info; a
            // price of 1.5 reports 1.5 and attaches it.
            if (!(dDoubleValue < 1.0E-10d)) {
                pangleAppOpenProvider.notifyProgress(dDoubleValue);
                AdRequestInfo adRequestInfo = this.callback;
                if (adRequestInfo != null) {
                    adRequestInfo.priceInfo = new AdPriceInfo(dDoubleValue, "", new PangleBidNotifier(pAGAppOpenAd, 11));
                }
            }
        }
        // The ad is stored and completion is signalled even with no price or a null ad.
        pangleAppOpenProvider.appOpenAd = pAGAppOpenAd;
        pangleAppOpenProvider.notifyIndex(6);
        pangleAppOpenProvider.notifyCompleted();
    }

    @Override
    public final void onError(int i3, String str) {
        this.handler.notifyError(i3, str);
    }
}
