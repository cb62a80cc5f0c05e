/* Stand-in for the TradPlus SDK: SplashMgr, an SDK internal (see com.tradplus.ads.open.TPStandIn). */
package com.tradplus.ads.mgr.splash;

public class SplashMgr {
}
