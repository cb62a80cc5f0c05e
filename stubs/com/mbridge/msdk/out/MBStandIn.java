/*
 * Stand-in for the Mintegral SDK (com.mbridge.msdk), which no registry serves: the shared test-ad pieces.
 * Loads answer with a test ad after a short delay on the main thread; views show "Ad" and "Mintegral";
 * full-screen ads open a dialog that reports show, click (tap) and close.
 */
package com.mbridge.msdk.out;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class MBStandIn {
    public static final String NETWORK = "Mintegral";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static volatile Context appContext;

    private MBStandIn() {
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

    public static boolean showFullScreen(Context context, Runnable shown, Runnable clicked, Runnable closed) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = adView(context);
        view.setOnClickListener(v -> clicked.run());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> closed.run());
        dialog.show();
        shown.run();
        return true;
    }
}
