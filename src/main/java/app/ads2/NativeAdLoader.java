/*
 * Load listener for PAG native ads that forwards errors and results to a NativeAdAdapter. On load
 * it reads a price from the ad's media extra info. A price of at least 1e-10 is passed to
 * notifyProgress and, when request info was given, stored on it with a PangleBidNotifier. The ad
 * is then saved on the adapter: a null ad is reported as error -1, and a non-null one triggers
 * notifyIndex(6) and notifyCompleted.
 */
package app.ads2;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;

import app.ads2.AdRequestInfo;

public final class NativeAdLoader implements PAGNativeAdLoadListener {
    public final NativeAdAdapter feedListener;

    public final AdRequestInfo adSlot;

    public NativeAdLoader(String unitId, NativeAdAdapter feedListener, AdRequestInfo adSlot) {
        this.feedListener = feedListener;
        this.adSlot = adSlot;
    }

    @Override
    public void onError(int code, String message) {
        feedListener.notifyError(code, message);
    }

    @Override
    public void onAdLoaded(PAGNativeAd ad) {
        final NativeAdAdapter nativeAdAdapter = feedListener;
        nativeAdAdapter.getClass();
        if (ad != null && ad.getMediaExtraInfo() != null) {
            double price = 0.0d;
            Double boxedPrice = 0.0d;
            // A missing price leaves null, and a non-Double value throws ClassCastException, which
            // is caught. Either way the price stays 0, and no progress is reported.
            try {
                boxedPrice = (Double) ad.getMediaExtraInfo().get("price");
            } catch (Exception e) {
            }
            if (boxedPrice != null) {
                price = boxedPrice.doubleValue();
            }
            if (!(price < 1.0E-10d)) {
                nativeAdAdapter.notifyProgress(price);
                AdRequestInfo adRequestInfo = this.adSlot;
                if (adRequestInfo != null) {
                    AdPriceInfo adPriceInfo = new AdPriceInfo(price, "", new PangleBidNotifier(ad, 9));
                    adRequestInfo.priceInfo = adPriceInfo;
                }
            }
        }
        nativeAdAdapter.nativeAd = ad;
        if (ad == null) {
            nativeAdAdapter.notifyError(-1, "feedAdListener loaded success .but ad no fill ");
        } else {
            nativeAdAdapter.notifyIndex(6);
            nativeAdAdapter.notifyCompleted();
        }
    }
}
