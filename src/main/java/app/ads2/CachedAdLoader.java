/*
 * Loads one ad for a request through an adapter chosen by network type and holds it in currentAd
 * until released. startLoad wires the adapter to this task through an AdTaskRelay and loads the
 * request's ad unit id with the given extras. isExpired widens the base check, and whenever it
 * answers true, release destroys the ad and clears currentAd and adInfo.
 */
package app.ads2;

import app.ads2.AdRequestInfo;
import app.ads2.AdTaskRelay;

import java.util.HashMap;

public final class CachedAdLoader extends BaseAdTask {
    public AbstractSplashAd currentAd;

    public CachedAdLoader(AdRequestInfo requestInfo, double price, AdEventCallback callback) {
        super(requestInfo, price, callback);
    }

    @Override
    public final void startLoad(HashMap map) {
        AbstractSplashAd ad;
        AdRequestInfo requestInfo = this.adData;
        int formatCode = requestInfo.networkType;
        AdTaskRelay callback = new AdTaskRelay(this);
        // networkType picks the class: 4 NativeAdapter, 6 NativeAdAdapter, 14
        // MintegralNativeAdapter, 22 TradPlusNativeAdapter, 26 NativeAdHolder, and 11, 20 or any
        // other value FacebookNativeAdapter.
        if (formatCode != 4) {
            if (formatCode != 6) {
                if (formatCode != 11) {
                    if (formatCode != 14) {
                        if (formatCode != 20) {
                            if (formatCode != 22) {
                                if (formatCode != 26) {
                                    ad = new FacebookNativeAdapter(callback);
                                } else {
                                    NativeAdHolder topOn = new NativeAdHolder(callback);
                                    ad = topOn;
                                    // These adapters start with empty placementId and extraJson
                                    // strings instead of null; NativeAdAdapter sets only
                                    // placementId.
                                    topOn.placementId = "";
                                    topOn.extraJson = "";
                                }
                            } else {
                                TradPlusNativeAdapter tradPlusAdapter = new TradPlusNativeAdapter(callback);
                                ad = tradPlusAdapter;
                                tradPlusAdapter.placementId = "";
                                tradPlusAdapter.extraJson = "";
                            }
                        } else {
                            ad = new FacebookNativeAdapter(callback);
                        }
                    } else {
                        ad = new MintegralNativeAdapter(callback);
                    }
                } else {
                    ad = new FacebookNativeAdapter(callback);
                }
            } else {
                NativeAdAdapter nativeAdapter = new NativeAdAdapter(callback);
                ad = nativeAdapter;
                nativeAdapter.placementId = "";
            }
        } else {
            ad = new NativeAdapter(callback);
        }
        // currentAd is set before load starts, so a release during loading can still destroy it.
        this.currentAd = ad;

        ad.load(requestInfo.adUnitId, map);
    }

    @Override
    public final void release() {
        AbstractSplashAd currentAd = this.currentAd;
        if (currentAd != null) {
            currentAd.destroy();
        }
        this.currentAd = null;
        this.adInfo = null;
    }

    @Override
    public final boolean isExpired() {
        // An expired task also has its ad's state reset before being released.
        boolean shouldReset = super.isExpired();
        if (shouldReset) {
            AbstractSplashAd currentAd = this.currentAd;
            if (currentAd != null) {
                currentAd.resetState();
            }
        }

        // When not expired, the task is kept only if an ad is held and its canRetryLoad returns
        // false; otherwise it counts as expired. Example: no ad gives true, canRetryLoad false
        // gives false, canRetryLoad true gives true.
        if (!shouldReset) {
            AbstractSplashAd currentAd = this.currentAd;
            if (currentAd != null ? !currentAd.canRetryLoad() : false) {
                shouldReset = false;
            } else {
                shouldReset = true;
            }
        } else {
            shouldReset = true;
        }

        if (shouldReset) {
            release();
        }
        return shouldReset;
    }
}
