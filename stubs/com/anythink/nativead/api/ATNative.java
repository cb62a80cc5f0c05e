/* Stand-in for the TopOn / AnyThink SDK: ATNative (see com.anythink.core.api.ATStandIn). */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATFormatStandIn;

public class ATNative extends ATFormatStandIn {
    private ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        super(context, placementId);
        this.listener = listener;
    }

    public void setAdListener(ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    /**
     * No request fails here, so onNativeAdLoadFail never fires, unlike the SDK on a failed
     * request.
     */
    public void makeAdRequest() {
        startLoad(() -> {
            if (listener != null) {
                listener.onNativeAdLoaded();
            }
        });
    }

    public NativeAd getNativeAd() {
        ATAdInfo info = consume();
        return info == null ? null : new NativeAd(context, info);
    }
}
