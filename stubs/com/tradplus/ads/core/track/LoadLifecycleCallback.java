/* Stand-in for the TradPlus SDK: LoadLifecycleCallback, an SDK internal (see com.tradplus.ads.open.TPStandIn). */
package com.tradplus.ads.core.track;

public interface LoadLifecycleCallback {
}
