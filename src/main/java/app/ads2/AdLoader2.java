/*
 * Splash and app-open load task. loadAd picks an AbstractSplashAd implementation from the
 * request's networkType, links it back to this task through an AdTaskRelay, and starts it with the
 * request's ad unit id. currentAd holds that ad until onTimeout destroys it and clears both it and
 * adInfo. isExpired combines the base expiry check with the ad's own canRetryLoad and calls
 * onTimeout when the ad is no longer usable.
 */
package app.ads2;

import java.util.HashMap;

import app.ads2.AdRequestInfo;
import app.ads2.AdTaskRelay;

/**
 * 开屏广告加载器，继承 {@link BaseAdTask}。
 *
 * <p>按广告源类型实例化对应的 {@link AbstractSplashAd} 实现并加载。</p>
 */
public final class AdLoader2 extends BaseAdTask {

    public AbstractSplashAd currentAd;

    public AdLoader2(AdRequestInfo config, double minPrice, AdEventCallback listener) {
        super(config, minPrice, listener);
    }

    @Override
    public void loadAd(HashMap params) {
        AdRequestInfo config = this.adData;
        int sourceType = config.networkType;
        AdTaskRelay callback = new AdTaskRelay(this);
        // Mapping: 4 gives AppOpenAdapter when preload is set and AdMobAppOpenProvider otherwise;
        // 6 gives PangleAppOpenProvider; 14 gives SplashAdHolder; 22 gives SplashAdapter2; 26
        // gives TradPlusSplashAd; 20 and every other value give AdMobAppOpenProvider.
        if (sourceType != 4) {
            if (sourceType != 6) {
                if (sourceType != 14) {
                    if (sourceType != 20) {
                        if (sourceType != 22) {
                            if (sourceType != 26) {
                                AdMobAppOpenProvider a = new AdMobAppOpenProvider(callback);
                                this.currentAd = a;
                            } else {
                                TradPlusSplashAd splash = new TradPlusSplashAd(callback);
                                this.currentAd = splash;
                                // These string fields start empty here; TradPlusSplashAd.load then
                                // sets adUnitId from its first argument and uxJs from the extras
                                // map.
                                splash.adUnitId = "";
                                splash.uxJs = "";
                            }
                        } else {
                            SplashAdapter2 adapter = new SplashAdapter2(callback);
                            this.currentAd = adapter;
                            adapter.adUnitId = "";
                            adapter.uxConfig = "";
                            adapter.extraInfo = "";
                        }
                    } else {
                        AdMobAppOpenProvider b = new AdMobAppOpenProvider(callback);
                        this.currentAd = b;
                    }
                } else {
                    this.currentAd = new SplashAdHolder(callback);
                }
            } else {
                this.currentAd = new PangleAppOpenProvider(callback);
            }
        } else {
            boolean tagMatch = config.preload;
            if (tagMatch) {
                AppOpenAdapter appOpen = new AppOpenAdapter(callback);
                this.currentAd = appOpen;
                appOpen.adUnitId = "";
                appOpen.sourceTag = "";
                appOpen.adSourceId = "";
            } else {
                this.currentAd = new AdMobAppOpenProvider(callback);
            }
        }

        AbstractSplashAd a = this.currentAd;
        // params goes through unchanged as the ad's extras map. For TradPlusSplashAd it must not
        // be null, because its load calls params.get.
        a.load(config.adUnitId, params);
    }

    @Override
    public final void onTimeout() {
        AbstractSplashAd abstractSplashAd = this.currentAd;
        if (abstractSplashAd != null) abstractSplashAd.destroy();
        this.currentAd = null;
        // Clearing adInfo also drops the show listener, so AdOwnerCoroutine bodies that run later
        // find it null and report nothing.
        this.adInfo = null;
    }

    @Override
    public boolean isExpired() {
        boolean baseExpired = super.isExpired();
        // When the base check says expired, the ad gets resetState first so it can clear its state
        // before being destroyed.
        if (baseExpired) {
            AbstractSplashAd abstractSplashAd = this.currentAd;
            if (abstractSplashAd != null) abstractSplashAd.resetState();
        }
        AbstractSplashAd abstractSplashAd = this.currentAd;
        // needReset is true if the task expired, no ad exists, or canRetryLoad reports nothing
        // usable. The AbstractSplashAd default for canRetryLoad is true. Example: the base is not
        // expired and a TradPlusSplashAd holds a ready ATSplashAd, so canRetryLoad is false, the
        // ad is kept and false is returned.
        boolean needReset = baseExpired || abstractSplashAd == null || abstractSplashAd.canRetryLoad();
        if (needReset) onTimeout();
        return needReset;
    }
}
