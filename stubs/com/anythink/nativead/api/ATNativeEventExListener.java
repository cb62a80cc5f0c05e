/* Stand-in for the TopOn / AnyThink SDK: ATNativeEventExListener (see com.anythink.core.api.ATStandIn). */
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeEventExListener extends ATNativeEventListener {
    void onDeeplinkCallback(ATNativeAdView view, ATAdInfo info, boolean success);
}
