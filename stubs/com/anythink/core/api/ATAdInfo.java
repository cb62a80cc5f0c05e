/* Stand-in for the TopOn / AnyThink SDK: ATAdInfo, what the SDK tells about a loaded or shown ad (see ATStandIn). */
package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;

public class ATAdInfo {
    private final String placementId;
    private final double ecpm;
    private final int networkFirmId;
    private final String adsourceId;
    private final Map<String, Object> extInfoMap = new HashMap<>();

    public ATAdInfo(String placementId, double ecpm, int networkFirmId, String adsourceId) {
        this.placementId = placementId;
        this.ecpm = ecpm;
        this.networkFirmId = networkFirmId;
        this.adsourceId = adsourceId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public Double getPublisherRevenue() {
        return ecpm / 1000;
    }

    /**
     * Precision, currency and the bidding flag are fixed values here, while the SDK reports them
     * per ad source.
     */
    public String getEcpmPrecision() {
        return "exact";
    }

    public String getCurrency() {
        return "USD";
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getAdsourceId() {
        return adsourceId;
    }

    public int isHeaderBiddingAdsource() {
        return 0;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public Map<String, Object> getExtInfoMap() {
        return extInfoMap;
    }
}
