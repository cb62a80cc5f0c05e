/* Stand-in for Google Mobile Ads: InterstitialAd (see com.google.android.gms.ads.StandInAds). */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenStandIn;
import com.google.android.gms.ads.StandInAds;

public class InterstitialAd extends FullScreenStandIn {
    InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * Ignores the request and never fails, unlike Google Mobile Ads.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        StandInAds.post(() -> callback.onAdLoaded(new InterstitialAd(adUnitId)));
    }

    public void show(Activity activity) {
        showStandIn(activity, null);
    }
}
