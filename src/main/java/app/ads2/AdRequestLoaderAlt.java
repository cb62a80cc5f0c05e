/*
 * Interstitial counterpart of the reward loader. It picks an AbstractInterstitialAd by network
 * type, keeps it, and loads it with the request's ad unit id and extras through an AdTaskRelay.
 * isExpired merges the base expiry with the adapter's isReady result, and onTimeout releases the
 * adapter and clears it and the ad info. ScheduledShowCoroutine uses this task's retry timer
 * fields and onLoadError when it shows the ad.
 */
package app.ads2;

import app.ads2.AdRequestInfo;
import app.ads2.AdTaskRelay;

import java.util.HashMap;

public final class AdRequestLoaderAlt extends BaseAdTask {
    /**
     * Adapter from the latest load; it is null before the first load and after onTimeout.
     */
    public AbstractInterstitialAd adapter;

    @Override
    public final void load(HashMap map) {
        AbstractInterstitialAd tpInterstitial;
        AdRequestInfo adData = this.adData;
        int type = adData.networkType;
        AdTaskRelay forwardingAdapter = new AdTaskRelay(this);
        switch (type) {
            case 4:
                // Type 4 with preload gets a GooglePreloadInterstitialAdapter whose three id
                // fields start empty; type 4 without preload gets an AdmobInterstitialAdapter.
                if (adData.preload) {
                    GooglePreloadInterstitialAdapter googleInterstitialAdapter = new GooglePreloadInterstitialAdapter(forwardingAdapter);
                    googleInterstitialAdapter.adUnitId = "";
                    googleInterstitialAdapter.sourceId = "";
                    googleInterstitialAdapter.extraInfo = "";
                    tpInterstitial = googleInterstitialAdapter;
                    break;
                } else {
                    tpInterstitial = new AdmobInterstitialAdapter(forwardingAdapter);
                    break;
                }
            case 6:
                tpInterstitial = new InterstitialAdapter2(forwardingAdapter);
                break;
            case 11:
            case 20:
                tpInterstitial = new FbInterstitialAdapter(forwardingAdapter);
                break;
            case 14:
                tpInterstitial = new MBridgeInterstitialAdapter(forwardingAdapter);
                break;
            // Types 22 and 26 have their id and config fields set to empty strings right after
            // construction, before load runs.
            case 22:
                TradPlusInterstitial tradPlusInterstitial = new TradPlusInterstitial(forwardingAdapter);
                tradPlusInterstitial.jsConfig = "";
                tradPlusInterstitial.adUnitId = "";
                tradPlusInterstitial.placementId = "";
                tpInterstitial = tradPlusInterstitial;
                break;
            case 26:
                AnyThinkInterstitialAdapter anyThinkInterstitialAdapter = new AnyThinkInterstitialAdapter(forwardingAdapter);
                anyThinkInterstitialAdapter.placementId = "";
                anyThinkInterstitialAdapter.extraInfo = "";
                tpInterstitial = anyThinkInterstitialAdapter;
                break;
            // Any type not listed falls back to FbInterstitialAdapter, the same class used for
            // types 11 and 20.
            default:
                tpInterstitial = new FbInterstitialAdapter(forwardingAdapter);
                break;
        }
        this.adapter = tpInterstitial;
        tpInterstitial.load(adData.adUnitId, map);
    }

    @Override
    public final void onTimeout() {
        AbstractInterstitialAd abstractInterstitialAd = this.adapter;
        if (abstractInterstitialAd != null) {
            abstractInterstitialAd.release();
        }
        this.adapter = null;
        this.adInfo = null;
    }

    @Override
    public final boolean isExpired() {
        boolean expired = super.isExpired();
        // On base expiry the adapter is closed here, then released by onTimeout below.
        if (expired) {
            AbstractInterstitialAd abstractInterstitialAd = this.adapter;
            if (abstractInterstitialAd != null) {
                abstractInterstitialAd.close();
            }
        }
        // A task the base check calls live still becomes expired unless an adapter exists and
        // isReady returns false. For example, base false with isReady true gives true, and base
        // false with isReady false gives false.
        if (!expired) {
            AbstractInterstitialAd abstractInterstitialAd2 = this.adapter;
            if (abstractInterstitialAd2 != null ? !abstractInterstitialAd2.isReady() : false) {
                expired = false;
            } else {
                expired = true;
            }
        }
        // Any expired result runs onTimeout, which releases the adapter and clears it.
        if (expired) {
            onTimeout();
        }
        return expired;
    }

    public AdRequestLoaderAlt(AdRequestInfo adRequestInfo, double d, AdEventCallback adEventCallback) {
        super(adRequestInfo, d, adEventCallback);
    }
}
