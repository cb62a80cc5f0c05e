package app.ads2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import ads.AdEventBase;
import nativead.NativeAdLayout;

import java.util.HashMap;

/**
 * Splash ad contract that loaders drive: load with an ad id and extras, then one of three show
 * paths, then destroy.
 */
public abstract class AbstractSplashAd extends AdEventBase {

    public abstract void load(String bidToken, HashMap extras);

    public abstract void reportBid(String bidToken, boolean isWin, HashMap extraInfo);

    public abstract boolean showInContainer(ViewGroup container, NativeAdLayout layout);

    public abstract boolean showInFragment(FragmentActivity fragment, ViewGroup container);

    public abstract boolean showInActivity(Activity activity);

    public AbstractSplashAd(AdEventListener listener) {
        super(listener);
    }

    public abstract void destroy();

    /**
     * Returning true here makes AdLoader2.isExpired treat the ad as stale and tear it down.
     */
    public abstract boolean canRetryLoad();

    public abstract void resetState();
}
