/* Stand-in for the TopOn / AnyThink SDK: ATNativeAdView (see com.anythink.core.api.ATStandIn). */
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }
}
