/* Stand-in for Google Mobile Ads: PreloadCallbackV2 (see com.google.android.gms.ads.StandInAds). */
package com.google.android.gms.ads.preload;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Every callback has an empty body, so subclasses override only the ones they need.
 */
public abstract class PreloadCallbackV2 {
    public void onAdPreloaded(String preloadId, ResponseInfo responseInfo) {
    }

    public void onAdFailedToPreload(String preloadId, AdError adError) {
    }

    public void onAdsExhausted(String preloadId) {
    }
}
