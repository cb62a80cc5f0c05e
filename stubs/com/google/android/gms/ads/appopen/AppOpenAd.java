/* Stand-in for Google Mobile Ads: AppOpenAd (see com.google.android.gms.ads.StandInAds). */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenStandIn;
import com.google.android.gms.ads.StandInAds;

public class AppOpenAd extends FullScreenStandIn {
    AppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * Always loads after a short delay and never calls onAdFailedToLoad, which Google Mobile Ads
     * can do.
     */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        StandInAds.post(() -> callback.onAdLoaded(new AppOpenAd(adUnitId)));
    }

    public void show(Activity activity) {
        showStandIn(activity, null);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
