/*
 * Stand-in for the TopOn / AnyThink SDK (com.anythink), which no registry serves: the shared test-ad pieces.
 * A load first asks the custom-network adapters that the local strategy names for the placement (the JSON
 * asset set with ATSDK.setLocalStrategyAssetPath: {"<placement id>": ["<adapter class>", ...], "*": [...]})
 * for a bid, by class name as the real SDK does, then answers with a test ad whose eCPM is the best of its own
 * test price and those bids (each adapter asked is logged, tag "TopOn"). Views show "Ad" and "TopOn"; full-screen
 * ads open a dialog that reports shown, clicked (tap) and closed.
 */
package com.anythink.core.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public final class ATStandIn {
    public static final String NETWORK = "TopOn";
    public static final double TEST_PRICE = 1.0;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    static volatile Context appContext;
    static volatile String strategyAssetPath;

    private ATStandIn() {
    }

    public static void post(Runnable r) {
        MAIN.postDelayed(r, 50);
    }

    public static Context context(Context fallback) {
        return fallback != null ? fallback : appContext;
    }

    public static TextView adView(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad · " + NETWORK);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinHeight(50);
        return view;
    }

    public static void showFullScreen(Activity activity, Runnable shown, Runnable clicked, Runnable closed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = adView(activity);
        view.setOnClickListener(v -> clicked.run());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> closed.run());
        dialog.show();
        shown.run();
    }

    /** Class names of the custom adapters the local strategy lists for a placement. */
    static List<String> customAdapters(String placementId) {
        List<String> names = new ArrayList<>();
        Context context = appContext;
        String path = strategyAssetPath;
        if (context == null || path == null || path.isEmpty()) {
            return names;
        }
        try (InputStream in = context.getAssets().open(path)) {
            byte[] bytes = new byte[in.available()];
            int read = in.read(bytes);
            JSONObject json = new JSONObject(new String(bytes, 0, Math.max(read, 0), "UTF-8"));
            for (String key : new String[]{placementId, "*"}) {
                JSONArray list = json.optJSONArray(key);
                for (int i = 0; list != null && i < list.length(); i++) {
                    names.add(list.getString(i));
                }
            }
        } catch (Exception ignored) {
        }
        return names;
    }

    /**
     * Asks every custom adapter of the placement for a bid (instantiated by class name) and calls back on the
     * main thread with the best price, at least TEST_PRICE; adapters that do not answer in 3 s are left out.
     */
    public static void auction(Context context, String placementId, Map<String, Object> localExtras, Consumer<ATAdInfo> done) {
        List<String> names = customAdapters(placementId);
        ATAdInfo own = new ATAdInfo(placementId, TEST_PRICE, 35, "standin-" + placementId);
        if (names.isEmpty()) {
            post(() -> done.accept(own));
            return;
        }
        AtomicInteger pending = new AtomicInteger(names.size());
        ATAdInfo[] best = {own};
        boolean[] finished = {false};
        Runnable finish = () -> {
            synchronized (best) {
                if (finished[0]) {
                    return;
                }
                finished[0] = true;
            }
            done.accept(best[0]);
        };
        Map<String, Object> server = new HashMap<>();
        server.put("unit_id", placementId);
        for (String name : names) {
            ATBiddingListener listener = new ATBiddingListener() {
                @Override
                public void onC2SBidResult(ATBiddingResult result) {
                    onC2SBiddingResultWithCache(result, null);
                }

                @Override
                public void onC2SBiddingResultWithCache(ATBiddingResult result, BaseAd baseAd) {
                    synchronized (best) {
                        if (result != null && result.isSuccess && result.price > best[0].getEcpm()) {
                            best[0] = new ATAdInfo(placementId, result.price, 0, name);
                        }
                    }
                    if (pending.decrementAndGet() == 0) {
                        MAIN.post(finish);
                    }
                }
            };
            try {
                Object adapter = Class.forName(name).getDeclaredConstructor().newInstance();
                if (adapter instanceof ATBaseAdAdapter) {
                    Log.i(NETWORK, "C2S bid asked of " + name);
                    ((ATBaseAdAdapter) adapter).startBiddingRequest(context, server, localExtras, listener);
                } else {
                    listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("not a custom adapter"), null);
                }
            } catch (Throwable th) {
                listener.onC2SBiddingResultWithCache(ATBiddingResult.fail(String.valueOf(th.getMessage())), null);
            }
        }
        MAIN.postDelayed(finish, 3000);
    }
}
