/* Stand-in for the Pangle SDK: PAGRewardedAdInteractionListener (see com.bytedance.sdk.openadsdk.api.PAGStandIn). */
package com.bytedance.sdk.openadsdk.api.reward;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;

/**
 * Both reward callbacks have empty default bodies, so implementers may skip them.
 */
public interface PAGRewardedAdInteractionListener extends PAGAdInteractionListener {
    default void onUserEarnedReward(PAGRewardItem item) {
    }

    default void onUserEarnedRewardFail(int code, String message) {
    }
}
