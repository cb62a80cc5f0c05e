/* Stand-in for the TradPlus SDK: MixAdInfo, an SDK internal of its price ranking (see com.tradplus.ads.open.TPStandIn). */
package com.tradplus.ads.base.bean;

public class MixAdInfo {
    private String adUnitId;
    private double ecpm;

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public double getEcpm() {
        return ecpm;
    }
}
