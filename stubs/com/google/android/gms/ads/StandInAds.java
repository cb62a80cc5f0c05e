/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads, play-services-ads), which no registry serves: the shared
 * test-ad pieces of this stand-in. Loads answer with a plain test ad after a short delay on the main thread, the
 * banner/native view shows "Ad" and "AdMob", full-screen ads open a dialog that reports shown, clicked (tap) and closed.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class StandInAds {
    public static final String NETWORK = "AdMob";
    /** eCPM of every test ad; paid events report it as micros per impression times 1000. */
    public static final double TEST_PRICE = 1.5;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAds() {
    }

    public static void post(Runnable r) {
        MAIN.postDelayed(r, 50);
    }

    public static TextView adView(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad · " + NETWORK);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinHeight(50);
        return view;
    }

    public static AdValue testValue() {
        return new AdValue(AdValue.PrecisionType.ESTIMATED, (long) (TEST_PRICE * 1000), "USD");
    }

    public static ResponseInfo testResponse() {
        return new ResponseInfo(new AdapterResponseInfo("5450213213286189855"));
    }

    /** Shows a full-screen test ad; shown runs once it is on screen, clicked on a tap, closed when dismissed. */
    public static void showFullScreen(Activity activity, Runnable shown, Runnable clicked, Runnable closed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = adView(activity);
        view.setOnClickListener(v -> clicked.run());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> closed.run());
        dialog.show();
        shown.run();
    }
}
