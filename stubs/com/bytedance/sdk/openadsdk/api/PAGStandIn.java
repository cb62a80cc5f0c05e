/*
 * Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk, "pag-sdk"), which no registry serves: the shared
 * test-ad pieces. Loads answer with a test ad after a short delay on the main thread (with "price" in its
 * media extra info), views show "Ad" and "Pangle", full-screen ads open a dialog that reports shown, clicked
 * (tap) and dismissed.
 */
package com.bytedance.sdk.openadsdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public final class PAGStandIn {
    public static final String NETWORK = "Pangle";
    public static final double TEST_PRICE = 1.2;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PAGStandIn() {
    }

    private static volatile Context appContext;

    public static void post(Runnable r) {
        MAIN.postDelayed(r, 50);
    }

    public static void register(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context PAGSdk.init was given; views of banners and native ads are built with it. */
    public static Context context() {
        return appContext;
    }

    public static TextView adView(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad · " + NETWORK);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinHeight(50);
        return view;
    }

    public static Map<String, Object> mediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("price", TEST_PRICE);
        return info;
    }

    public static void showFullScreen(Activity activity, PAGAdInteractionListener listener) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = adView(activity);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onAdDismissed();
            }
        });
        dialog.show();
        if (listener != null) {
            listener.onAdShowed();
        }
    }
}
