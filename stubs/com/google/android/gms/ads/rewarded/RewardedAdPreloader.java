/* Stand-in for Google Mobile Ads: RewardedAdPreloader (see com.google.android.gms.ads.StandInAds and preload.PreloadBuffer). */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.preload.PreloadBuffer;
import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;

/**
 * Forwards each static preload call to one shared PreloadBuffer that builds RewardedAd instances
 * with RewardedAd::new.
 */
public final class RewardedAdPreloader {
    private static final PreloadBuffer<RewardedAd> BUFFER = new PreloadBuffer<>(RewardedAd::new);

    private RewardedAdPreloader() {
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

    public static RewardedAd pollAd(String preloadId) {
        return BUFFER.pollAd(preloadId);
    }
}
