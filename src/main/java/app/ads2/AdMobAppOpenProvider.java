/*
 * Wraps an AppOpenAd as a splash ad. load stores the placement, reads price and currency hints
 * from the request map, and starts AppOpenLoadCoroutine on the main dispatcher; that coroutine's
 * callback is what fills appOpenAd. showInActivity attaches the paid-event and full-screen
 * callbacks and shows the ad, but only once one is held. destroy drops the reference, which makes
 * canRetryLoad true again.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.HashMap;

import app.ads2.AdMobPriceTracker;
import app.ads2.ActivityHolder;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class AdMobAppOpenProvider extends AbstractSplashAd {
    public AppOpenAd appOpenAd;
    public String placement = "";
    public String requestKey = "";
    public double price = -1.0d;
    public String priceText = "";
    public double lastPrice = -1.0d;
    public String currency = "";
    public final AdMobPriceTracker bidTracker = new AdMobPriceTracker();

    public AdMobAppOpenProvider(AdEventListener callbackBridge) {
        super(callbackBridge);
    }

    @Override
    public final void destroy() {
        this.appOpenAd = null;
    }

    @Override
    public final boolean canRetryLoad() {
        // Retrying is allowed only while no ad is held.
        return this.appOpenAd == null;
    }

    @Override
    public final void resetState() {
    }

    @Override
    public final void load(String str, HashMap map) {
        String string;
        this.placement = str;
        Object obj2 = map.get("b8z2");
        if (obj2 != null) {
            String string2 = obj2.toString();
        }
        try {
            // String.valueOf turns a missing key into the text null, which parseDouble rejects;
            // the catch logs it, and price keeps its previous value (initially -1).
            String strValueOf = String.valueOf(map.get("QDTnquXZ"));
            this.priceText = strValueOf;
            if (strValueOf.length() > 0) {
                // The map value is divided by 100, so "250" gives a price of 2.5.
                this.price = Double.parseDouble(this.priceText) / 100;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        Object obj3 = map.get("uxjs");
        if (obj3 instanceof String) {
            string = (String) obj3;
        } else {
            string = null;
        }
        // A missing or non-String currency becomes the empty string, so currency is never null.
        this.currency = string == null ? "" : string;
        Context contextCurrent = ActivityHolder.getContext();
        // Without a current Context no load starts, and error -10008 is reported instead.
        if (contextCurrent == null) {
            reportError(-10008, "ERROR_LOAD_NULL");
        } else {
            // The load is launched in GlobalScope on the main dispatcher, so it is not cancelled
            // along with this provider.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AppOpenLoadCoroutine(this, str, contextCurrent, null));
        }
    }

    @Override
    public final boolean showInActivity(Activity activity) {
        // Returns false without attaching callbacks when no ad is loaded; otherwise the callbacks
        // are attached to this provider right before show.
        AppOpenAd appOpenAd = this.appOpenAd;
        if (appOpenAd == null) {
            return false;
        }
        AppOpenAd appOpenAd2 = this.appOpenAd;
        if (appOpenAd2 != null) {
            appOpenAd2.setOnPaidEventListener(new AdMobPaidListener(this, 1));
        }
        AppOpenAd appOpenAd3 = this.appOpenAd;
        if (appOpenAd3 != null) {
            appOpenAd3.setFullScreenContentCallback(new AdmobFullScreenCallback(this, 3));
        }
        appOpenAd.show(activity);
        return true;
    }
}
