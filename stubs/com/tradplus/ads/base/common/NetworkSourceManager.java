/* Stand-in for the TradPlus SDK: NetworkSourceManager, an SDK internal the app reads prices through (see com.tradplus.ads.open.TPStandIn). */
package com.tradplus.ads.base.common;

import com.tradplus.ads.base.network.response.ConfigResponse;

public final class NetworkSourceManager {
    private NetworkSourceManager() {
    }

    public static double getNetworkValue(ConfigResponse.WaterfallBean bean) {
        return 0.0;
    }
}
