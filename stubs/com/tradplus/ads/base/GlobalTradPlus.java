/* Stand-in for the TradPlus SDK: GlobalTradPlus (see com.tradplus.ads.open.TPStandIn). */
package com.tradplus.ads.base;

import android.content.Context;

public final class GlobalTradPlus {
    private static final GlobalTradPlus INSTANCE = new GlobalTradPlus();
    private Context context;

    public static GlobalTradPlus getInstance() {
        return INSTANCE;
    }

    public void refreshContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
