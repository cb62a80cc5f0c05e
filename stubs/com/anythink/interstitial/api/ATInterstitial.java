/* Stand-in for the TopOn / AnyThink SDK: ATInterstitial (see com.anythink.core.api.ATStandIn). */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATFormatStandIn;
import com.anythink.core.api.ATStandIn;

public class ATInterstitial extends ATFormatStandIn {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * No load fails here, so onInterstitialAdLoadFail is never called, unlike the SDK on a failed
     * load.
     */
    public void load() {
        startLoad(() -> {
            if (listener != null) {
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        ATAdInfo info = consume();
        if (info == null) {
            return;
        }
        ATInterstitialListener l = listener;
        ATStandIn.showFullScreen(activity, () -> {
            if (l != null) {
                l.onInterstitialAdShow(info);
            }
        }, () -> {
            if (l != null) {
                l.onInterstitialAdClicked(info);
            }
        }, () -> {
            if (l != null) {
                l.onInterstitialAdClose(info);
            }
        });
    }
}
