/*
 * Splash adapter built on the ATSplashAd SDK class. load records the ad unit, reads a UX string
 * from the extras map, creates the ATSplashAd once against the current context with a timeout
 * value of 20000, and asks it to load. Results come back through TopOnSplashListener and
 * SourceStatusListener. showInActivity places the ad either in a full-screen black overlay added
 * to the activity's content view or in a view named by an intent extra. removeCachedAd drops this
 * ad unit from the source-id set kept by the initializer registered for platform 26. load and
 * canRetryLoad call it only when the ad is not ready, while showInActivity and resetState always
 * call it.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import com.anythink.splashad.api.ATSplashAd;

import java.util.HashMap;

import app.ads2.ActivityHolder;
import app.ads2.LoadFlags;
import com.mitavio.sdk.api.nativead.NativeAdLayout;

/**
 * TopOn (AnyThink) 开屏广告适配器，继承 {@link AbstractSplashAd}。
 */
public final class TradPlusSplashAd extends AbstractSplashAd {

    public String adUnitId;
    public ATSplashAd splashAd;
    public ViewGroup splashContainer;
    public String uxJs;
    public double price;

    public TradPlusSplashAd(AdEventListener listener) {
        super(listener);
    }

    @Override
    public void load(String adId, HashMap params) {
        LoadFlags.setEnabled(false);
        adUnitId = adId;

        uxJs = "";
        // Values under these keys that are not strings leave empty strings in place. params must
        // not be null.
        Object v = params.get("uxjs");
        if (v instanceof String) uxJs = (String) v;
        String extraParam = "";
        Object v2 = params.get("b8z2");
        if (v2 instanceof String) extraParam = (String) v2;

        Context activity = ActivityHolder.currentContext();
        // Without a current context, nothing is created and error -10008 is reported.
        if (activity == null) {
            notifyError(-10008, "ERROR_LOAD_NULL");
            return;
        }
        // The ATSplashAd is created only once and reused by later loads. Extras are attached only
        // at creation, so a reload with different params keeps the first map.
        if (splashAd == null) {
            splashAd = new ATSplashAd(activity, adId, new TopOnSplashListener(this, adId), 20000);
            splashAd.setAdSourceStatusListener(new SourceStatusListener(0, this, adId));
            if (splashAd != null && !splashAd.isAdReady()) removeCachedAd();
            if (splashAd != null) splashAd.setLocalExtra(params);
        } else {
            if (!splashAd.isAdReady()) removeCachedAd();
        }
        if (splashAd != null) {
            splashAd.loadAd();
        } else {
            notifyError(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override
    public boolean showInActivity(Activity activity) {
        // The message and the cache removal happen before the readiness check, so they take effect
        // even when this call then returns false.
        notifyMessage(uxJs);
        removeCachedAd();

        if (splashAd == null || !splashAd.isAdReady()) return false;

        Intent intent = activity.getIntent();
        if (intent == null) intent = new Intent();
        String containerName = intent.getStringExtra("uDlu2Ate");

        boolean noContainerName = TextUtils.isEmpty(containerName);
        // The intent extra names the container view; when it is absent or empty, the overlay is
        // built instead.
        if (noContainerName) {
            // No container given by the launching intent: overlay a full-screen black layer
            splashContainer = new FrameLayout(activity.getApplicationContext());
            try {
                ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
                ViewGroup container = splashContainer;
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                    container.setBackgroundColor(Color.BLACK);
                    container.setClickable(true);
                    // -1 for both dimensions is MATCH_PARENT, so the overlay covers the whole
                    // content view.
                    contentView.addView(container, new ViewGroup.LayoutParams(-1, -1));
                    // The overlay gets an insets listener, and insets are requested so it receives
                    // them once attached. Top padding stays 0; left, right and bottom follow the
                    // system bars.
                    ViewCompat.setOnApplyWindowInsetsListener(container, (view, insets) -> {
                        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                        view.setPadding(bars.left, 0, bars.right, bars.bottom);
                        return insets;
                    });
                    ViewCompat.requestApplyInsets(container);
                }
            } catch (Throwable e) {
                // If attaching the overlay throws, the error is only printed and show still runs
                // with splashContainer.
                e.printStackTrace();
            }
            if (splashAd != null) splashAd.show(activity, splashContainer);
        } else {
            String bidStoredId = containerName;
            // The extra is looked up as an id resource in the app's package. When no such id
            // exists, getIdentifier returns 0 and the method returns false without showing.
            int id = activity.getResources().getIdentifier(bidStoredId, "id", activity.getPackageName());
            if (id <= 0) return false;
            View target = activity.findViewById(id);
            // If the view is not a ViewGroup, splashContainer becomes null and show is still
            // called with that null container, after which true is returned.
            if (target instanceof ViewGroup) splashContainer = (ViewGroup) target;
            else splashContainer = null;
            if (splashContainer != null) splashContainer.setVisibility(View.VISIBLE);
            if (splashAd != null) splashAd.show(activity, splashContainer);
        }
        return true;
    }

    @Override
    public void destroy() {
        // Hides the container, detaches the SDK listener so no further callbacks reach this
        // object, and drops the ATSplashAd so the next load builds a new one.
        View vg = splashContainer;
        if (vg != null) vg.setVisibility(View.GONE);
        if (splashAd != null) splashAd.setAdListener(null);
        splashAd = null;
    }

    @Override
    public boolean canRetryLoad() {
        // Before answering, the cache entry is removed when the ad is not ready. The result is
        // true, meaning the ad is not usable, when there is no ad or it is not ready.
        ATSplashAd ad = splashAd;
        if (ad != null && !ad.isAdReady()) removeCachedAd();
        ATSplashAd ad2 = splashAd;
        return ad2 == null || !ad2.isAdReady();
    }

    @Override
    public void resetState() {
        // Unlike destroy, this keeps the ATSplashAd and its listener and only reports uxJs and
        // removes the cache entry.
        notifyMessage(uxJs);
        removeCachedAd();
    }

    public void removeCachedAd() {
        BidAdapterBase initializer = AdPlatformRegistry.get(26);
        if (initializer instanceof AdSdkInitializer) {
            AdSdkInitializer topOn = (AdSdkInitializer) initializer;
            String id = adUnitId;
            topOn.sourceIds.remove(id);
        }
    }

    @Override
    public void reportBid(String bidToken, boolean isWin, HashMap extraInfo) { }

    @Override
    public boolean showInContainer(ViewGroup container, NativeAdLayout layout) { return false; }

    @Override
    public boolean showInFragment(FragmentActivity fragment, ViewGroup container) { return false; }
}
