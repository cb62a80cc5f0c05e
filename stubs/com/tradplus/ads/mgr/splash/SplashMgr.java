/*
 * Stand-in for the TradPlus SDK: SplashMgr, the SDK-internal manager of a TPSplash (see
 * com.tradplus.ads.open.TPStandIn). It holds the fields the app reads by reflection, under the SDK's names: g the
 * unit id, p the load listener the load and bidding events go through (the SDK's own, which calls the public
 * listeners, until the app puts its wrapper there).
 */
package com.tradplus.ads.mgr.splash;

import com.tradplus.ads.core.track.LoadAdListener;

public class SplashMgr {
    public String g;
    public LoadAdListener p;

    public SplashMgr(String unitId, LoadAdListener listener) {
        this.g = unitId;
        this.p = listener;
    }
}
