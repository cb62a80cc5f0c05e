/* Stand-in for the Pangle SDK: PAGAdInteractionListener (see PAGStandIn). */
package com.bytedance.sdk.openadsdk.api;

public interface PAGAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
