/* Stand-in for the TopOn / AnyThink SDK: ATBiddingListener, a custom adapter's bid answer (see ATStandIn). */
package com.anythink.core.api;

public interface ATBiddingListener {
    void onC2SBidResult(ATBiddingResult result);

    void onC2SBiddingResultWithCache(ATBiddingResult result, BaseAd baseAd);
}
