/*
 * Loading task that picks a reward-style ad adapter by the request's network type, keeps it, and
 * starts its load with the request's ad unit id and the caller's extras map. Each adapter gets an
 * AdTaskRelay wrapping this task, and its callbacks reach the task through that relay. isExpired
 * combines the base expiry with the adapter's canRetryLoad state. onTimeout destroys the adapter
 * and clears it and the ad info.
 */
package app.ads2;

import app.ads2.AdRequestInfo;
import app.ads2.AdTaskRelay;

import java.util.HashMap;

public final class AdRequestLoader extends BaseAdTask {
    /**
     * Adapter created by the latest load; it is null before the first load and after onTimeout.
     */
    public AbstractSplashAd adapter;

    @Override
    public final void load(HashMap map) {
        AbstractSplashAd ttBannerLoader;
        AdRequestInfo adData = this.adData;
        int type = adData.networkType;
        // A new relay is made on each load, so an adapter from an earlier load keeps its own
        // relay.
        AdTaskRelay bridge = new AdTaskRelay(this);
        switch (type) {
            case 4:
                // Type 4 splits on preload: preloaded requests get a RewardVideoAdapter in variant
                // 0 with empty handler and unit id fields, and the others get a RewardedAdapter.
                if (adData.preload) {
                    RewardVideoAdapter rewardVideoAdapter = new RewardVideoAdapter(bridge, 0);
                    rewardVideoAdapter.mbHandler = "";
                    rewardVideoAdapter.adUnitId = "";
                    ttBannerLoader = rewardVideoAdapter;
                    break;
                } else {
                    ttBannerLoader = new RewardedAdapter(bridge);
                    break;
                }
            case 6:
                ttBannerLoader = new PangleRewardedAdapter(bridge);
                break;
            case 11:
            case 20:
                ttBannerLoader = new RewardedVideoAdapter(bridge);
                break;
            case 14:
                ttBannerLoader = new RewardVideoAdapter(bridge, 1);
                break;
            case 22:
                RewardVideoAdapter2 rewardVideoAdapter2 = new RewardVideoAdapter2(bridge, 0);
                rewardVideoAdapter2.placementId = "";
                rewardVideoAdapter2.uxJs = "";
                ttBannerLoader = rewardVideoAdapter2;
                break;
            case 26:
                RewardVideoAdapter2 rewardVideoAdapter3 = new RewardVideoAdapter2(bridge, 1);
                rewardVideoAdapter3.placementId = "";
                rewardVideoAdapter3.uxJs = "";
                ttBannerLoader = rewardVideoAdapter3;
                break;
            // Any type not listed falls back to the same RewardedVideoAdapter used for types 11
            // and 20.
            default:
                ttBannerLoader = new RewardedVideoAdapter(bridge);
                break;
        }
        // The adapter is stored before load is called, so onTimeout can destroy it even if load
        // never reports back.
        this.adapter = ttBannerLoader;
        ttBannerLoader.load(adData.adUnitId, map);
    }

    @Override
    public final void onTimeout() {
        AbstractSplashAd abstractSplashAd = this.adapter;
        if (abstractSplashAd != null) {
            abstractSplashAd.destroy();
        }
        this.adapter = null;
        this.adInfo = null;
    }

    @Override
    public final boolean isExpired() {
        // When the base says expired, resetState runs first. Otherwise the task still counts as
        // expired unless an adapter exists and canRetryLoad is false. For example, base false with
        // no adapter gives true, base false with canRetryLoad true gives true, and only base false
        // with canRetryLoad false gives false.
        boolean expired = super.isExpired();
        if (expired) {
            AbstractSplashAd abstractSplashAd = this.adapter;
            if (abstractSplashAd != null) {
                abstractSplashAd.resetState();
            }
        }
        if (!expired) {
            AbstractSplashAd abstractSplashAd2 = this.adapter;
            if (abstractSplashAd2 != null ? !abstractSplashAd2.canRetryLoad() : false) {
                expired = false;
            } else {
                expired = true;
            }
        }
        // Every expired result tears down the adapter through onTimeout, so the next load starts
        // with a new adapter.
        if (expired) {
            onTimeout();
        }
        return expired;
    }

    public AdRequestLoader(AdRequestInfo adRequestInfo, double d, AdEventCallback adEventCallback) {
        super(adRequestInfo, d, adEventCallback);
    }
}
