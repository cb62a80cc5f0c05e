/*
 * Stand-in for the TradPlus SDK: InterstitialMgr, the SDK-internal manager of a TPInterstitial (see
 * com.tradplus.ads.open.TPStandIn). It holds the fields the app reads by reflection, under the SDK's names: h the
 * unit id, n the load listener the load and bidding events go through (the SDK's own, which calls the public
 * listeners, until the app puts its wrapper there), j the every-layer listener.
 */
package com.tradplus.ads.mgr.interstitial;

import com.tradplus.ads.core.track.LoadAdListener;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

public class InterstitialMgr {
    public String h;
    public LoadAdListener n;
    public LoadAdEveryLayerListener j;

    public InterstitialMgr(String unitId, LoadAdListener listener) {
        this.h = unitId;
        this.n = listener;
    }
}
