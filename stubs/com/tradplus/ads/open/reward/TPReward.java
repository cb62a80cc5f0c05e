/* Stand-in for the TradPlus SDK: TPReward (see com.tradplus.ads.open.TPStandIn). */
package com.tradplus.ads.open.reward;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.TPFormatStandIn;
import com.tradplus.ads.open.TPStandIn;

public class TPReward extends TPFormatStandIn {
    private RewardAdListener listener;

    public TPReward(Context context, String unitId) {
        super(context, unitId);
    }

    public void setAdListener(RewardAdListener listener) {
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
        RewardAdListener l = listener;
        if (info == null) {
            if (l != null) {
                l.onAdVideoError(null, notReady());
            }
            return;
        }
        TPStandIn.showFullScreen(activity, () -> {
            if (l != null) {
                l.onAdImpression(info);
                // The reward fires at impression in this stub, unlike the TradPlus SDK, which
                // rewards only when the network reports the reward as earned.
                l.onAdReward(info);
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
