/*
 * Handles Pangle interstitial load results for InterstitialAdapter2. A loaded ad is stored on the
 * adapter, which gets network id 6 and a loaded notice; an error is forwarded as a load failure
 * with the same code and message.
 */
package app.ads2;

import app.ads2.AdRequestInfo;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;

public final class InterstitialLoadCallback implements PAGInterstitialAdLoadListener {
    public final InterstitialAdapter2 adapter;
    public final AdRequestInfo listener;

    public InterstitialLoadCallback(String placementId, InterstitialAdapter2 adapter, AdRequestInfo listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onAdLoaded(PAGInterstitialAd obj) {
        PAGInterstitialAd ad = (PAGInterstitialAd) obj;
        InterstitialAdapter2 adapter = this.adapter;
        if (ad != null && ad.getMediaExtraInfo() != null) {
            Double priceValue = 0.0;
            // A missing price gives null, and a non-Double value throws and is swallowed; both end
            // as 0.0.
            try {
                priceValue = (Double) ad.getMediaExtraInfo().get("price");
            } catch (Exception e1) {
            }
            double price = priceValue != null ? priceValue : 0.0;
            // Prices under 1e-10, including that 0.0, skip the price update and the AdPriceInfo,
            // but the ad is still reported loaded.
            if (!(price < 1.0E-10d)) {
                adapter.updatePrice(price);
                AdRequestInfo listener = this.listener;
                if (listener != null) {
                    listener.priceInfo = new AdPriceInfo(price, "", new PangleBidNotifier(ad));
                }
            }
        }
        adapter.interstitialAd = ad;
        adapter.setNetworkId(6);
        adapter.notifyLoaded();
    }

    @Override
    public final void onError(int i, String str) {
        adapter.notifyLoadFailed(i, str);
    }
}
