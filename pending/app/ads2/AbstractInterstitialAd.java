package app.ads2;

import android.app.Activity;

import ads.AdEventBase;

import java.util.HashMap;

/**
 * Interstitial contract: load, then show once isReady is true. release and close end the ad.
 */
public abstract class AbstractInterstitialAd extends AdEventBase {

    public abstract void load(String bidToken, HashMap extras);

    public abstract boolean show(Activity activity);

    public abstract void release();

    public abstract boolean isReady();

    public abstract void close();

    public AbstractInterstitialAd(AdEventListener listener) {
        super(listener);
    }
}
