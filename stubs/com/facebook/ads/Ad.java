/* Stand-in for Meta Audience Network: Ad (see FBStandIn). */
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}
