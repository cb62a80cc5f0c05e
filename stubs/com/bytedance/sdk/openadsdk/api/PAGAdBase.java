/* Stand-in for the Pangle SDK: the shared part of the test ads (see PAGStandIn). */
package com.bytedance.sdk.openadsdk.api;

import java.util.Map;

public class PAGAdBase implements PAGClientBidding {
    public Map<String, Object> getMediaExtraInfo() {
        return PAGStandIn.mediaExtraInfo();
    }

    @Override
    public void win(Double price) {
    }

    @Override
    public void loss(Double price, String reason, String winBidder) {
    }
}
