/* Stand-in for the Pangle SDK: PAGNativeAdInteractionListener (see com.bytedance.sdk.openadsdk.api.PAGStandIn). */
package com.bytedance.sdk.openadsdk.api.nativeAd;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;

public interface PAGNativeAdInteractionListener extends PAGAdInteractionListener {
}
