/* Stand-in for Meta Audience Network: NativeAd (see FBStandIn). */
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }
}
