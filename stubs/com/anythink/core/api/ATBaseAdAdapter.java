/* Stand-in for the TopOn / AnyThink SDK: ATBaseAdAdapter, the base of the custom-network adapters (see ATStandIn). */
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public abstract class ATBaseAdAdapter {
    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras);

    public abstract void destory();

    public abstract String getNetworkName();

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkSDKVersion();

    public Map<String, Object> getNetworkInfoMap() {
        return null;
    }

    public boolean isAdReady() {
        return false;
    }

    public boolean startBiddingRequest(Context context, Map<String, ? extends Object> serverExtras, Map<String, ? extends Object> localExtras, ATBiddingListener biddingListener) {
        return false;
    }
}
