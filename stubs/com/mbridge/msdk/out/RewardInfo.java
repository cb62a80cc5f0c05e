/* Stand-in for the Mintegral SDK: RewardInfo (see MBStandIn). */
package com.mbridge.msdk.out;

public class RewardInfo {
    private final boolean completeView;

    public RewardInfo(boolean completeView) {
        this.completeView = completeView;
    }

    public boolean isCompleteView() {
        return completeView;
    }

    /**
     * The name and amount are fixed in this stub. The Mintegral SDK instead returns the reward
     * that was set for the ad unit.
     */
    public String getRewardName() {
        return "reward";
    }

    public String getRewardAmount() {
        return "1";
    }
}
