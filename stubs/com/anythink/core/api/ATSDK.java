/* Stand-in for the TopOn / AnyThink SDK: ATSDK (see ATStandIn). */
package com.anythink.core.api;

import android.content.Context;

public final class ATSDK {
    private ATSDK() {
    }

    public static void init(Context context, String appId, String appKey) {
        ATStandIn.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Empty here; the SDK turns its logs on.
     */
    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void setLocalStrategyAssetPath(Context context, String path) {
        ATStandIn.strategyAssetPath = path;
    }
}
