/* Stand-in for the TradPlus SDK: TPResult, an SDK internal that ranks prices (see com.tradplus.ads.open.TPStandIn). */
package com.tradplus.ads.mgr;

import com.tradplus.ads.base.bean.MixAdInfo;

import java.util.ArrayList;
import java.util.List;

public class TPResult {
    /** Highest eCPM first. */
    public List<MixAdInfo> handleMix(List<MixAdInfo> list) {
        List<MixAdInfo> sorted = new ArrayList<>(list);
        sorted.sort((a, b) -> Double.compare(b.getEcpm(), a.getEcpm()));
        return sorted;
    }
}
