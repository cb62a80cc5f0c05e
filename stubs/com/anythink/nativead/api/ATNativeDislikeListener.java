/* Stand-in for the TopOn / AnyThink SDK: ATNativeDislikeListener (see com.anythink.core.api.ATStandIn). */
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public abstract class ATNativeDislikeListener {
    public abstract void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo info);
}
