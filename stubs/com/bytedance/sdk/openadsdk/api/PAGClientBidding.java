/* Stand-in for the Pangle SDK: PAGClientBidding, win and loss notices of a bid (see PAGStandIn). */
package com.bytedance.sdk.openadsdk.api;

public interface PAGClientBidding {
    void win(Double price);

    void loss(Double price, String reason, String winBidder);
}
