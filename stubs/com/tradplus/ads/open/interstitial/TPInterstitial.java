/*
 * Stand-in for the TradPlus SDK: TPInterstitial (see com.tradplus.ads.open.TPStandIn). Its manager b (InterstitialMgr)
 * holds the unit id, the internal load listener its loads report through and the every-layer listener.
 */
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.core.track.LoadAdListener;
import com.tradplus.ads.mgr.interstitial.InterstitialMgr;
import com.tradplus.ads.open.LoadAdEveryLayerListener;
import com.tradplus.ads.open.TPFormatStandIn;
import com.tradplus.ads.open.TPStandIn;

public class TPInterstitial extends TPFormatStandIn {
    private InterstitialAdListener listener;
    private final InterstitialMgr b;

    public TPInterstitial(Context context, String unitId) {
        super(context, unitId);
        b = new InterstitialMgr(unitId, sdkListener());
    }

    @Override
    protected LoadAdListener loadListener() {
        return b.n;
    }

    @Override
    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        super.setAllAdLoadListener(listener);
        b.j = listener;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always loads in this stub, so onAdFailed is never called, whereas the SDK reports a failed
     * load there.
     */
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
