/* Stand-in for the TradPlus SDK: TPAdInfo, what the SDK tells about a loaded or shown ad (see com.tradplus.ads.open.TPStandIn). */
package com.tradplus.ads.base.bean;

import com.tradplus.ads.base.network.response.ConfigResponse;

import java.util.HashMap;
import java.util.Map;

public class TPAdInfo {
    public String tpAdUnitId;
    public String adSourceId;
    public String adNetworkId;
    public String adSourceName;
    public String ecpm;
    public String ecpmExact;
    public String ecpmPrecision;
    public boolean isBiddingNetwork;
    public String currencyName = "USD";
    public Map<String, Object> impPaidData = new HashMap<>();

    public TPAdInfo() {
    }

    /**
     * This stub keeps only the unit id, the bean id and the bidding flag, and ignores loadTime and
     * reason; TradPlus also fills in the source and price fields.
     */
    public TPAdInfo(String unitId, ConfigResponse.WaterfallBean bean, long loadTime, String reason, boolean isBidding) {
        this.tpAdUnitId = unitId;
        this.adSourceId = bean == null ? "" : bean.getId();
        this.isBiddingNetwork = isBidding;
    }

    public static TPAdInfo standIn(String unitId, double ecpm, String sourceName) {
        TPAdInfo info = new TPAdInfo();
        info.tpAdUnitId = unitId;
        info.adSourceId = sourceName;
        info.adSourceName = sourceName;
        info.adNetworkId = "0";
        info.ecpm = String.valueOf(ecpm);
        info.ecpmExact = info.ecpm;
        info.ecpmPrecision = "exact";
        return info;
    }
}
