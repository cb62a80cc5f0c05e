package app.ads2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.mitavio.sdk.api.nativead.NativeAdLayout;

import java.util.HashMap;

/**
 * Splash ad contract that loaders drive: load with an ad id and extras, then one of three show
 * paths, then destroy.
 */
public abstract class AbstractSplashAd extends AdEventBase {

    /** Adapters override this or the 3-argument reportBid; an adapter with neither cannot load. */
    public void load(String bidToken, HashMap<String, Object> extras) {
        notifyError(-10003, "ERROR_NOT_SUPPORTED_PLATFORM");
    }

    /** Banner loaders pass a flag (Meta: native banner) with the id; see reportBid. */
    public void load(String bidToken, boolean flag, HashMap<String, Object> extras) {
        reportBid(bidToken, flag, extras);
    }

    public void reportBid(String bidToken, boolean isWin, HashMap<String, Object> extraInfo) {
        load(bidToken, extraInfo);
    }

    public boolean showInContainer(ViewGroup container, NativeAdLayout layout) {
        return false;
    }

    public boolean showInFragment(FragmentActivity fragment, ViewGroup container) {
        return showAd(fragment, container);
    }

    /** Other name of showInFragment. */
    public boolean showAd(FragmentActivity activity, ViewGroup container) {
        return false;
    }

    public boolean showInActivity(Activity activity) {
        return false;
    }

    public AbstractSplashAd(AdEventListener listener) {
        super(listener);
    }

    public void destroy() {
        removeOperation();
    }

    /** Other name of destroy. */
    public void release() {
        destroy();
    }

    /** Other name of destroy. */
    public void removeOperation() {
    }

    /**
     * Returning true here makes AdLoader2.isExpired treat the ad as stale and tear it down.
     */
    public boolean canRetryLoad() {
        return isLoaded();
    }

    /** Other name of canRetryLoad: true while nothing is loaded. */
    public boolean isLoaded() {
        return true;
    }

    public void resetState() {
        resetLoadStatus();
    }

    /** Other name of resetState. */
    public void resetLoadStatus() {
    }
}
