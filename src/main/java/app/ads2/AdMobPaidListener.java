/*
 * Turns each AdMob paid event into a BidResult2 revenue and hands it to the adapter's applyResult.
 * For kinds 0 and 1 it first fills the adapter's missing source id from the loaded ad's response
 * info. It then extracts the revenue with the adapter's own price tracker and records the price in
 * MmkvBidCache when needed. Any other kind uses this listener's tracker, fed with the passed ad's
 * response info.
 */
package app.ads2;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * AdMob paid events of the full-screen adapters: the revenue of the impression goes to the adapter (kind 0
 * AdmobInterstitialAdapter, 1 AdMobAppOpenProvider; 22 AppOpenAdapter and 23 GooglePreloadInterstitialAdapter
 * for preloaded ads, whose ad is passed along). The paid handling of kinds 0 and 1 is the one of
 * CallbackAdapter.onPaidEvent, which this class takes over for the ad layer.
 */
public final class AdMobPaidListener implements OnPaidEventListener {
    private final AdEventBase target;
    private final int kind;
    private final Object ad;
    /**
     * Used only by the default branch; the kind 0 and 1 adapters bring their own trackers.
     */
    private final AdMobPriceTracker tracker = new AdMobPriceTracker();

    public AdMobPaidListener(AdEventBase target, int kind) {
        this(kind, target, null);
    }

    public AdMobPaidListener(int kind, AdEventBase target, Object ad) {
        this.kind = kind;
        this.target = target;
        this.ad = ad;
    }

    /**
     * Yields an empty string, never null, when the response info, the loaded adapter entry or its
     * id is missing.
     */
    private static String sourceIdOf(ResponseInfo info) {
        AdapterResponseInfo loaded = info == null ? null : info.getLoadedAdapterResponseInfo();
        String id = loaded == null ? null : loaded.getAdSourceId();
        return id == null ? "" : id;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        switch (kind) {
            case 0: {
                // The kind must match the adapter class; a mismatched kind throws
                // ClassCastException here.
                AdmobInterstitialAdapter adapter = (AdmobInterstitialAdapter) target;
                // An empty id from sourceIdOf leaves the field empty, so the lookup is tried again
                // on the next paid event.
                if (adapter.adSourceId.isEmpty()) {
                    InterstitialAd interstitialAd = adapter.interstitialAd;
                    adapter.adSourceId = sourceIdOf(interstitialAd == null ? null : interstitialAd.getResponseInfo());
                }
                BidResult2 info = AdRequestFactory.extractRevenue(adValue, adapter.priceTracker);
                // A price at or below 1.0E-9 counts as no price: an adapter price of 0.0 never
                // records, even when the paid price differs.
                if (adapter.price > 1.0E-9d && PriceFormat.convert(info.price) != adapter.ecpm) {
                    MmkvBidCache.recordBidPrice(info.price, adapter.unitId);
                }
                adapter.applyResult(info);
                return;
            }
            case 1: {
                AdMobAppOpenProvider adapter = (AdMobAppOpenProvider) target;
                if (adapter.requestKey.isEmpty()) {
                    AppOpenAd appOpenAd = adapter.appOpenAd;
                    adapter.requestKey = sourceIdOf(appOpenAd == null ? null : appOpenAd.getResponseInfo());
                }
                BidResult2 info = AdRequestFactory.extractRevenue(adValue, adapter.bidTracker);
                if (adapter.price > 1.0E-9d && PriceFormat.convert(info.price) != adapter.lastPrice) {
                    MmkvBidCache.recordBidPrice(info.price, adapter.placement);
                }
                adapter.applyResult(info);
                return;
            }
            default: {
                ResponseInfo info = null;
                // A null ad or another ad type leaves info null, so the tracker gets an empty
                // source id.
                if (ad instanceof AppOpenAd) {
                    info = ((AppOpenAd) ad).getResponseInfo();
                } else if (ad instanceof InterstitialAd) {
                    info = ((InterstitialAd) ad).getResponseInfo();
                }
                // The tracker gets this ad's entry before extractRevenue receives it.
                tracker.record("", sourceIdOf(info), info);
                target.applyResult(AdRequestFactory.extractRevenue(adValue, tracker));
            }
        }
    }
}
