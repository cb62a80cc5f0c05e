/*
 * Banner load task. loadBanner picks a banner loader from the request's networkType, gives it an
 * AdTaskRelay around this task as its callback, and starts the load with the request's ad unit id.
 * isExpired combines BaseAdTask's expiry with the loader's own retry state, and tears the loader
 * down through onTimeout once the task counts as expired. bannerLoader is the state these methods
 * share: it is null before the first load and after onTimeout.
 */
package app.ads2;

import app.ads2.AdRequestInfo;
import app.ads2.AdTaskRelay;

import java.util.HashMap;

public final class BannerAdapter3 extends BaseAdTask {

    public AbstractSplashAd bannerLoader;

    public BannerAdapter3(AdRequestInfo info, double d, AdEventCallback listener) {
        super(info, d, listener);
    }

    @Override // app.ads2.BaseAdTask
    public final void loadBanner(HashMap hashMap) {
        AbstractSplashAd bannerAdAdapter2;
        AdRequestInfo adRequestInfo = this.adData;
        AdTaskRelay callback = new AdTaskRelay(this);
        // Network types 4, 6, 14, 22 and 26 get their own loaders. Types 11 and 20, the listed
        // cases and any unlisted value fall to BannerAdAdapter2 with argument 1, so only type 14
        // passes 0.
        switch (adRequestInfo.networkType) {
            case 4:
                bannerAdAdapter2 = new BannerAdapter2(callback);
                break;
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
            case 12:
            case 13:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 21:
            case 23:
            case 24:
            case 25:
            default:
                bannerAdAdapter2 = new BannerAdAdapter2(callback, 1);
                break;
            case 6:
                bannerAdAdapter2 = new BannerAdAdapter(callback);
                break;
            case 11:
            case 20:
                bannerAdAdapter2 = new BannerAdAdapter2(callback, 1);
                break;
            case 14:
                bannerAdAdapter2 = new BannerAdAdapter2(callback, 0);
                break;
            case 22:
                // Type 22 uses BannerAdapter4 with a width of 50, and its ad unit and extra config
                // are set to empty before the load starts.
                BannerAdapter4 bannerAdapter4 = new BannerAdapter4(callback);
                bannerAdAdapter2 = bannerAdapter4;
                bannerAdapter4.bannerWidth = 50.0f;
                bannerAdapter4.adUnit = "";
                bannerAdapter4.extraConfig = "";
                break;
            case 26:
                // Type 26 gets an AtBannerAdapter whose placementId and uxConfig start empty.
                AtBannerAdapter atBannerAdapter = new AtBannerAdapter(callback);
                bannerAdAdapter2 = atBannerAdapter;
                atBannerAdapter.placementId = "";
                atBannerAdapter.uxConfig = "";
                break;
        }
        this.bannerLoader = bannerAdAdapter2;
        // The banner type is put into the caller's map under "type_banner", so the map passed in
        // is changed, and the loader receives that same map.
        hashMap.put("type_banner", adRequestInfo.bannerType);
        bannerAdAdapter2.load(adRequestInfo.adUnitId, adRequestInfo.bannerNative, hashMap);
    }

    @Override // app.ads2.BaseAdTask
    public final boolean isExpired() {
        boolean isExpired = super.isExpired();
        // resetState runs only on the BaseAdTask expiry path, before onTimeout destroys the
        // loader.
        if (isExpired) {
            AbstractSplashAd abstractSplashAd = this.bannerLoader;
            if (abstractSplashAd != null) {
                abstractSplashAd.resetState();
            }
        }
        // expired starts as true. When BaseAdTask has not expired, the task stays alive only if a
        // loader exists and canRetryLoad() returns false. A null loader, or one that can retry,
        // counts as expired. For example, super false with no loader returns true and calls
        // onTimeout, while super false with a loader whose canRetryLoad() is false returns false.
        boolean expired = true;
        if (!isExpired) {
            AbstractSplashAd loader = this.bannerLoader;
            if (loader != null ? !loader.canRetryLoad() : false) {
                expired = false;
            }
        }
        if (expired) {
            onTimeout();
        }
        return expired;
    }

    /**
     * Destroys the loader and clears both bannerLoader and adInfo. A second call finds
     * bannerLoader null and only clears adInfo again.
     */
    @Override // app.ads2.BaseAdTask
    public final void onTimeout() {
        AbstractSplashAd abstractSplashAd = this.bannerLoader;
        if (abstractSplashAd != null) {
            abstractSplashAd.destroy();
        }
        this.bannerLoader = null;
        this.adInfo = null;
    }
}
