/* Stand-in for the Pangle SDK: PAGBannerAdInteractionListener (see com.bytedance.sdk.openadsdk.api.PAGStandIn). */
package com.bytedance.sdk.openadsdk.api.banner;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;

public interface PAGBannerAdInteractionListener extends PAGAdInteractionListener {
}
