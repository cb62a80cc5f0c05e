/* Stand-in for Meta Audience Network: RewardedVideoAdListener (see FBStandIn). */
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
