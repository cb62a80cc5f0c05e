/* Stand-in for the TopOn / AnyThink SDK: ATRewardVideoAd (see com.anythink.core.api.ATStandIn). */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATFormatStandIn;
import com.anythink.core.api.ATStandIn;

public class ATRewardVideoAd extends ATFormatStandIn {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        startLoad(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        ATAdInfo info = consume();
        if (info == null) {
            return;
        }
        ATRewardVideoListener l = listener;
        ATStandIn.showFullScreen(activity, () -> {
            if (l != null) {
                // Start, end and reward all fire as soon as the dialog shows, while the SDK
                // rewards only after the video plays.
                l.onRewardedVideoAdPlayStart(info);
                l.onRewardedVideoAdPlayEnd(info);
                l.onReward(info);
            }
        }, () -> {
            if (l != null) {
                l.onRewardedVideoAdPlayClicked(info);
            }
        }, () -> {
            if (l != null) {
                l.onRewardedVideoAdClosed(info);
            }
        });
    }
}
