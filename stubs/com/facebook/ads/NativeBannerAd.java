/* Stand-in for Meta Audience Network: NativeBannerAd (see FBStandIn). */
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
