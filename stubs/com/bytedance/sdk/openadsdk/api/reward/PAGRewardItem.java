/* Stand-in for the Pangle SDK: PAGRewardItem (see com.bytedance.sdk.openadsdk.api.PAGStandIn). */
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardItem {
    public int getRewardAmount() {
        return 1;
    }

    public String getRewardName() {
        return "reward";
    }
}
