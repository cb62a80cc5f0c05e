package app.ads2;

import android.app.Activity;

import java.util.HashMap;

/**
 * Interstitial contract: load, then show once isReady is true. release and close end the ad.
 */
public abstract class AbstractInterstitialAd extends AdEventBase {

    public abstract void load(String bidToken, HashMap<String, Object> extras);

    public abstract boolean show(Activity activity);

    public void release() {
        destroy();
    }

    /** Other name of release. */
    public void destroy() {
    }

    public boolean isReady() {
        return isUnavailable();
    }

    /** Other name of isReady: true while no ad is loaded. */
    public boolean isUnavailable() {
        return true;
    }

    public void close() {
        markShowAttempt();
    }

    /** Other name of close. */
    public void markShowAttempt() {
    }

    public AbstractInterstitialAd(AdEventListener listener) {
        super(listener);
    }
}
