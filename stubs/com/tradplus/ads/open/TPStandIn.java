/*
 * Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: the shared test-ad pieces. A load
 * first asks the custom-network adapters named in the unit's default config (setDefaultConfig: every
 * "className" value in the JSON) for a C2S bid, instantiating them by class name as the real SDK does, then
 * answers with a test ad whose eCPM is the best of its own test price and those bids. Views show "Ad" and
 * "TradPlus"; full-screen ads open a dialog that reports impression, click (tap) and close.
 */
package com.tradplus.ads.open;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.network.response.ConfigResponse;
import com.tradplus.ads.core.track.LoadAdListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public final class TPStandIn {
    public static final String NETWORK = "TradPlus";
    public static final double TEST_PRICE = 1.1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    static volatile Context appContext;

    private TPStandIn() {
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

    static void collectClassNames(Object json, List<String> out) {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            JSONArray names = object.names();
            for (int i = 0; names != null && i < names.length(); i++) {
                String key = names.optString(i);
                Object value = object.opt(key);
                if ("className".equals(key) && value instanceof String) {
                    out.add((String) value);
                } else {
                    collectClassNames(value, out);
                }
            }
        } else if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            for (int i = 0; i < array.length(); i++) {
                collectClassNames(array.opt(i), out);
            }
        }
    }

    /** Asks the custom adapters of the default config for a bid; done gets the winning ad's info. */
    public static void auction(Context context, String unitId, String defaultConfig, Map<String, Object> customParams, Consumer<TPAdInfo> done) {
        auction(context, unitId, defaultConfig, customParams, null, done);
    }

    /** The info of the stand-in's own bidding source (the one source a bidding event's bean names here). */
    public static TPAdInfo sourceInfo(String unitId, ConfigResponse.WaterfallBean bean) {
        TPAdInfo info = TPAdInfo.standIn(unitId, TEST_PRICE, bean.getId());
        info.isBiddingNetwork = true;
        return info;
    }

    /**
     * As above, reporting the stand-in's own bidding source through the format's internal load listener (as
     * the SDK's manager does): bidding starts before the custom adapters are asked and ends (with its price)
     * right after, as a source of the same bidding round. Each custom adapter asked, and its answer, is logged
     * (tag "TradPlus").
     */
    public static void auction(Context context, String unitId, String defaultConfig, Map<String, Object> customParams, LoadAdListener layer, Consumer<TPAdInfo> done) {
        List<String> names = new ArrayList<>();
        if (defaultConfig != null && !defaultConfig.isEmpty()) {
            try {
                collectClassNames(defaultConfig.trim().startsWith("[") ? new JSONArray(defaultConfig) : new JSONObject(defaultConfig), names);
            } catch (Exception ignored) {
            }
        }
        ConfigResponse.WaterfallBean bean = new ConfigResponse.WaterfallBean("standin");
        TPAdInfo own = sourceInfo(unitId, bean);
        long start = System.currentTimeMillis();
        if (layer != null) {
            layer.onBiddingStart(bean, "");
        }
        Runnable ownBidEnd = () -> {
            if (layer != null) {
                layer.onBiddingEnd(bean, System.currentTimeMillis() - start, true, NETWORK, "");
            }
        };
        if (names.isEmpty()) {
            post(() -> {
                ownBidEnd.run();
                done.accept(own);
            });
            return;
        }
        TPAdInfo[] best = {own};
        boolean[] finished = {false};
        AtomicInteger pending = new AtomicInteger(names.size());
        Runnable finish = () -> {
            synchronized (best) {
                if (finished[0]) {
                    return;
                }
                finished[0] = true;
            }
            done.accept(best[0]);
        };
        Map<String, String> tpParams = new HashMap<>();
        tpParams.put("placementId", unitId);
        for (String name : names) {
            TPBaseAdapter.OnC2STokenListener listener = new TPBaseAdapter.OnC2STokenListener() {
                @Override
                public void onC2SBiddingResult(double ecpm) {
                    Log.i(NETWORK, "C2S bid of " + name + ": " + ecpm);
                    synchronized (best) {
                        if (ecpm > Double.parseDouble(best[0].ecpm)) {
                            best[0] = TPAdInfo.standIn(unitId, ecpm, name);
                        }
                    }
                    onC2SBiddingFailed("", "");
                }

                @Override
                public void onC2SBiddingFailed(String code, String message) {
                    if (message != null && !message.isEmpty()) {
                        Log.i(NETWORK, "C2S bid of " + name + " failed: " + message);
                    }
                    if (pending.decrementAndGet() == 0) {
                        MAIN.post(finish);
                    }
                }
            };
            try {
                Object adapter = Class.forName(name).getDeclaredConstructor().newInstance();
                if (adapter instanceof TPBaseAdapter) {
                    Log.i(NETWORK, "C2S bid asked of " + name);
                    ((TPBaseAdapter) adapter).getC2SBidding(context, customParams, tpParams, listener);
                } else {
                    listener.onC2SBiddingFailed("", "not a custom adapter");
                }
            } catch (Throwable th) {
                listener.onC2SBiddingFailed("", String.valueOf(th.getMessage()));
            }
        }
        post(ownBidEnd);
        MAIN.postDelayed(finish, 3000);
    }
}
