/* Stand-in for Google Mobile Ads: AppOpenAdPreloader (see com.google.android.gms.ads.StandInAds and preload.PreloadBuffer). */
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.preload.PreloadBuffer;
import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;

/**
 * Every call goes to one static PreloadBuffer that builds AppOpenAd instances, so its state lasts
 * as long as the process.
 */
public final class AppOpenAdPreloader {
    private static final PreloadBuffer<AppOpenAd> BUFFER = new PreloadBuffer<>(AppOpenAd::new);

    private AppOpenAdPreloader() {
    }

    public static boolean start(String preloadId, PreloadConfiguration configuration, PreloadCallbackV2 callback) {
        return BUFFER.start(preloadId, configuration, callback);
    }

    public static boolean isAdAvailable(String preloadId) {
        return BUFFER.isAdAvailable(preloadId);
    }

    public static int getNumAdsAvailable(String preloadId) {
        return BUFFER.getNumAdsAvailable(preloadId);
    }

    public static AppOpenAd pollAd(String preloadId) {
        return BUFFER.pollAd(preloadId);
    }
}
