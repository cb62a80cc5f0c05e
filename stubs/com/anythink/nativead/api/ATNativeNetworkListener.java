/* Stand-in for the TopOn / AnyThink SDK: ATNativeNetworkListener (see com.anythink.core.api.ATStandIn). */
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError error);
}
