/* Stand-in for the Pangle SDK: PAGRequest, the base of the load requests (see PAGStandIn). */
package com.bytedance.sdk.openadsdk.api;

public class PAGRequest {
    private String adString;

    public void setAdString(String adString) {
        this.adString = adString;
    }

    public String getAdString() {
        return adString;
    }
}
