/* Stand-in for the TradPlus SDK: TPInterstitial (see com.tradplus.ads.open.TPStandIn). */
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.TPFormatStandIn;
import com.tradplus.ads.open.TPStandIn;

public class TPInterstitial extends TPFormatStandIn {
    private InterstitialAdListener listener;

    public TPInterstitial(Context context, String unitId) {
        super(context, unitId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        startLoad(info -> {
            if (listener != null) {
                listener.onAdLoaded(info);
            }
        });
    }

    public void showAd(Activity activity, String sceneId) {
        TPAdInfo info = consume();
        InterstitialAdListener l = listener;
        if (info == null) {
            if (l != null) {
                l.onAdVideoError(null, notReady());
            }
            return;
        }
        TPStandIn.showFullScreen(activity, () -> {
            if (l != null) {
                l.onAdImpression(info);
            }
        }, () -> {
            if (l != null) {
                l.onAdClicked(info);
            }
        }, () -> {
            if (l != null) {
                l.onAdClosed(info);
            }
        });
    }
}
