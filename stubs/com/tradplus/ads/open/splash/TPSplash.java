/*
 * Stand-in for the TradPlus SDK: TPSplash, a splash test ad shown in the caller's container (see
 * com.tradplus.ads.open.TPStandIn). Its manager b (SplashMgr) holds the unit id and the internal load listener its
 * loads report through.
 */
package com.tradplus.ads.open.splash;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.core.track.LoadAdListener;
import com.tradplus.ads.mgr.splash.SplashMgr;
import com.tradplus.ads.open.TPFormatStandIn;
import com.tradplus.ads.open.TPStandIn;

public class TPSplash extends TPFormatStandIn {
    private SplashAdListener listener;
    private final SplashMgr b;

    public TPSplash(Context context, String unitId) {
        super(context, unitId);
        b = new SplashMgr(unitId, sdkListener());
    }

    @Override
    protected LoadAdListener loadListener() {
        return b.p;
    }

    public void setAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * The container is ignored here, and the load always succeeds in this stub, so onAdLoadFailed
     * is never called, whereas an SDK load can fail.
     */
    public void loadAd(ViewGroup container) {
        startLoad(info -> {
            if (listener != null) {
                listener.onAdLoaded(info, null);
            }
        });
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(ViewGroup container) {
        TPAdInfo info = consume();
        if (info == null) {
            if (listener != null) {
                listener.onAdShowFailed(null, notReady());
            }
            return;
        }
        SplashAdListener l = listener;
        if (container != null) {
            TextView view = TPStandIn.adView(container.getContext());
            view.setOnClickListener(v -> {
                if (l != null) {
                    l.onAdClicked(info);
                }
                container.removeView(view);
                if (l != null) {
                    l.onAdClosed(info);
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (l != null) {
            l.onAdImpression(info);
        }
    }
}
