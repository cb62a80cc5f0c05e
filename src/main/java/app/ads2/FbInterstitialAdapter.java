/*
 * Loads and shows a Facebook Audience Network interstitial for a bid. load builds the ad for the
 * current activity, release destroys it, and FbInterstitialListener turns the SDK's callbacks into
 * this adapter's notifications.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.InterstitialAd;

import java.util.HashMap;

import app.ads2.ActivityHolder;

public final class FbInterstitialAdapter extends AbstractInterstitialAd {
    public InterstitialAd interstitialAd;

    public FbInterstitialAdapter(AdEventListener adEventListener) {
        super(adEventListener);
    }

    @Override
    public final void close() {
    }

    @Override
    public final boolean isReady() {
        return this.interstitialAd == null;
    }

    @Override
    public final void load(String str, HashMap hashMap) {
        Object obj = hashMap.get("b8z2");
        if (obj != null) {
            obj.toString();
        }
        Context context = ActivityHolder.getActivity();
        InterstitialAd interstitialAd2 = new InterstitialAd(context, str);
        // Stored before loading so release can destroy it even if the load fails.
        this.interstitialAd = interstitialAd2;
        try {
            // The bid payload comes from the map entry nAAcM0eS; an exception thrown while
            // building or starting the load is reported as error -10007 instead of propagating.
            interstitialAd2.loadAd(interstitialAd2.buildLoadAdConfig().withBid(String.valueOf(hashMap.get("nAAcM0eS"))).withAdListener(new FbInterstitialListener(this)).build());
        } catch (Throwable unused) {
            notifyError(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }

    @Override
    public final void release() {
        InterstitialAd interstitialAd2 = this.interstitialAd;
        if (interstitialAd2 != null) {
            interstitialAd2.destroy();
        }
        this.interstitialAd = null;
    }

    @Override
    public final boolean show(Activity activity) {
        // Returns false only before load or after release; a created ad is shown and true returned
        // even if its load has not finished.
        if (this.interstitialAd == null) {
            return false;
        }
        InterstitialAd interstitialAd2 = this.interstitialAd;
        if (interstitialAd2 != null) {
            interstitialAd2.show();
        }
        return true;
    }
}
