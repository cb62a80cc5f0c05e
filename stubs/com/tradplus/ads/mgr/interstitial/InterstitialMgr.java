/* Stand-in for the TradPlus SDK: InterstitialMgr, an SDK internal (see com.tradplus.ads.open.TPStandIn). */
package com.tradplus.ads.mgr.interstitial;

public class InterstitialMgr {
}
