/*
 * Loads and shows AdMob interstitials. load reads a bid price and a scene from the request map
 * and, if a current context exists, launches LoadInterstitialCoroutine on the main dispatcher. The
 * load callback later fills interstitialAd, adSourceId and ecpm. show wires the paid-event and
 * full-screen callbacks before displaying the ad, and release drops the ad.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.HashMap;

import app.ads2.AdMobPriceTracker;
import kotlin.Unit;
import app.ads2.ActivityHolder;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class AdmobInterstitialAdapter extends AbstractInterstitialAd {
    public String unitId = "";
    public InterstitialAd interstitialAd;
    public String adSourceId = "";
    /**
     * -1 means no bid price; the load callback treats only values above a tiny positive threshold
     * as a bid.
     */
    public double price = -1.0d;
    public String priceString = "";
    public double ecpm = -1.0d;
    public String scene = "";
    public final AdMobPriceTracker priceTracker = new AdMobPriceTracker();

    public AdmobInterstitialAdapter(AdEventListener forwardingAdapter) {
        super(forwardingAdapter);
    }

    @Override
    public final void close() {
    }

    @Override
    public final boolean isReady() {
        return this.interstitialAd == null;
    }

    @Override
    public final void load(String str, HashMap map) {
        CoroutineDispatcher coroutineScopeHolder;
        this.unitId = str;
        Object obj = map.get("b8z2");
        if (obj != null) {
            obj.toString();
        }
        try {
            // A missing key becomes the text "null", whose parse throws and is caught, leaving
            // price unchanged.
            String string = String.valueOf(map.get("QDTnquXZ"));
            this.priceString = string;
            if (string.length() > 0) {
                // The map value is divided by 100, so "250" gives a price of 2.5.
                this.price = Double.parseDouble(this.priceString) / 100;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        Object obj2 = map.get("uxjs");
        // A missing or non-string scene becomes the empty string.
        String str2 = obj2 instanceof String ? (String) obj2 : null;
        if (str2 == null) {
            str2 = "";
        }
        this.scene = str2;
        Context contextH = ActivityHolder.currentContext();
        if (contextH != null) {
            GlobalScope defaultDispatchersN = GlobalScope.INSTANCE;
            coroutineScopeHolder = Dispatchers.getDefault();
            // The load runs on the main dispatcher, and its result arrives later through
            // AdMobInterstitialLoadCallback, not from this method.
            BuildersKt.launch(defaultDispatchersN, Dispatchers.getMain(), CoroutineStart.DEFAULT, new LoadInterstitialCoroutine(this, str, contextH, (Continuation) null));
            return;
        }
        notifyError(-10008, "ERROR_LOAD_NULL");
        Unit unit = Unit.INSTANCE;
    }

    @Override
    public final boolean show(Activity activity) {
        InterstitialAd interstitialAd = this.interstitialAd;
        // Returns false without showing when no ad has loaded or release has cleared it.
        if (interstitialAd == null) {
            return false;
        }
        interstitialAd.setOnPaidEventListener(new AdMobPaidListener(this, 0));
        // Kind 0 makes AdmobFullScreenCallback route events back to this adapter.
        this.interstitialAd.setFullScreenContentCallback(new AdmobFullScreenCallback(this, 0));
        this.interstitialAd.show(activity);
        return true;
    }

    @Override
    public final void release() {
        this.interstitialAd = null;
    }
}
