/* Stand-in for the TopOn / AnyThink SDK: ATSplashAd, a splash test ad shown in the caller's container (see com.anythink.core.api.ATStandIn). */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATFormatStandIn;
import com.anythink.core.api.ATStandIn;

public class ATSplashAd extends ATFormatStandIn {
    private ATSplashAdListener listener;

    /**
     * The timeout is ignored, and loadAd only ever reports onAdLoaded(false), never
     * onAdLoadTimeout or onNoAdError as the TopOn SDK can.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int timeout) {
        super(context, placementId);
        this.listener = listener;
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        startLoad(() -> {
            if (listener != null) {
                listener.onAdLoaded(false);
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = consume();
        if (info == null || container == null) {
            return;
        }
        TextView view = ATStandIn.adView(activity);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick(info);
            }
            container.removeView(view);
            if (listener != null) {
                listener.onAdDismiss(info, new ATSplashAdExtraInfo());
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onAdShow(info);
        }
    }
}
