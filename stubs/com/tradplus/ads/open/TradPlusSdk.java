/* Stand-in for the TradPlus SDK: TradPlusSdk (see TPStandIn). */
package com.tradplus.ads.open;

import android.content.Context;

public final class TradPlusSdk {
    private static TradPlusInitListener initListener;

    private TradPlusSdk() {
    }

    public interface TradPlusInitListener {
        void onInitSuccess();
    }

    public static void setTradPlusInitListener(TradPlusInitListener listener) {
        initListener = listener;
    }

    /**
     * This stub ignores appId, which the TradPlus SDK initializes with.
     */
    public static void initSdk(Context context, String appId) {
        TPStandIn.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        TradPlusInitListener listener = initListener;
        if (listener != null) {
            TPStandIn.post(listener::onInitSuccess);
        }
    }
}
