/*
 * Builds a Mintegral splash handler for each load, starts its preload on the main dispatcher
 * through a coroutine, and later shows the ready ad in the activity's content view. splashHandler
 * is the shared state: load replaces it, showInActivity and canRetryLoad read its readiness, and
 * destroy releases and clears it.
 */
package app.ads2;

import android.app.Activity;
import android.view.ViewGroup;

import com.mbridge.msdk.out.MBSplashHandler;

import java.util.HashMap;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Mintegral splash adapter (network 14): preloads (from the bid payload when there is one, AdCoroutine case 5)
 * and shows over the activity's content.
 */
public final class SplashAdHolder extends AbstractSplashAd {
    public MBSplashHandler splashHandler;
    public boolean ready;

    public SplashAdHolder(AdEventListener listener) {
        super(listener);
    }

    public void setSplashHandler(MBSplashHandler handler) {
        this.splashHandler = handler;
    }

    @Override
    public void load(String unitId, HashMap<String, Object> params) {
        MBSplashHandler handler = new MBSplashHandler("", unitId);
        handler.setLoadTimeOut(5000);
        MintegralSplashListener listener = new MintegralSplashListener(unitId, this);
        handler.setSplashLoadListener(listener);
        // One listener object receives both the load and the show events, so it follows the ad for
        // this holder from load through show.
        handler.setSplashShowListener(listener);
        this.splashHandler = handler;
        // A missing bid entry becomes an empty string, so the coroutine always receives a String.
        Object bid = params.get("nAAcM0eS");
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AdCoroutine(bid == null ? "" : bid.toString(), this, null, 5));
    }

    @Override
    public boolean showInActivity(Activity activity) {
        MBSplashHandler handler = this.splashHandler;
        // Showing needs a handler that reports ready and a non-null activity; otherwise false is
        // returned and nothing changes.
        if (handler == null || !handler.isReady() || activity == null) {
            return false;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return false;
        }
        ready = false;
        handler.show(content);
        return true;
    }

    @Override
    public void destroy() {
        MBSplashHandler handler = this.splashHandler;
        if (handler != null) {
            handler.onDestroy();
        }
        // Clearing the field makes a later showInActivity return false and canRetryLoad return
        // true.
        this.splashHandler = null;
    }

    @Override
    public boolean canRetryLoad() {
        return this.splashHandler == null || !this.splashHandler.isReady();
    }
}
