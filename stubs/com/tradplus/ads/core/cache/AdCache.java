/* Stand-in for the TradPlus SDK: AdCache, an SDK internal (see com.tradplus.ads.open.TPStandIn). */
package com.tradplus.ads.core.cache;

public class AdCache {
}
