/* Stand-in for Meta Audience Network: NativeBannerAdView (see FBStandIn). */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.Collections;

public final class NativeBannerAdView {
    public enum Type {
        HEIGHT_50,
        HEIGHT_100,
        HEIGHT_120
    }

    private NativeBannerAdView() {
    }

    /**
     * Type and attributes are ignored here, unlike in Audience Network.
     */
    public static View render(Context context, NativeBannerAd ad, Type type, NativeAdViewAttributes attributes) {
        View view = FBStandIn.adView(context);
        ad.registerViewForInteraction(view, Collections.singletonList(view));
        return view;
    }
}
