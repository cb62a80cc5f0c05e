/*
 * Google Mobile Ads preload callback that ignores every event: a preload, a failed preload and ads
 * exhausted all do nothing. It fits where a PreloadCallbackV2 is required but no reaction is
 * needed.
 */
package app.ads2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.preload.PreloadCallbackV2;

public final class EmptyPreloadCallback extends PreloadCallbackV2 {
    @Override
    public final void onAdFailedToPreload(String adUnitId, AdError error) {}
    @Override
    public final void onAdPreloaded(String adUnitId, ResponseInfo info) {}

    @Override
    public final void onAdsExhausted(String str) {}
}
