/* Stand-in for the Pangle SDK: PAGInterstitialRequest (see com.bytedance.sdk.openadsdk.api.PAGStandIn). */
package com.bytedance.sdk.openadsdk.api.interstitial;

import com.bytedance.sdk.openadsdk.api.PAGRequest;

public class PAGInterstitialRequest extends PAGRequest {
    private int timeout;

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
