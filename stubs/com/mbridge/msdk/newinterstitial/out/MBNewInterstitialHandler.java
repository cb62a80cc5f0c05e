/* Stand-in for the Mintegral SDK: MBNewInterstitialHandler (see com.mbridge.msdk.out.MBStandIn). */
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import com.mbridge.msdk.out.MBStandIn;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public class MBNewInterstitialHandler {
    final Context context;
    final MBridgeIds ids;
    NewInterstitialListener listener;
    boolean ready;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.ids = new MBridgeIds(placementId, unitId, "");
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void playVideoMute(int mute) {
    }

    /**
     * Always succeeds here with no network request, so onResourceLoadFail never fires; the SDK can
     * fail.
     */
    public void load() {
        MBStandIn.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onLoadCampaignSuccess(ids);
                listener.onResourceLoadSuccess(ids);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            if (listener != null) {
                listener.onShowFail(ids, "not ready");
            }
            return;
        }
        ready = false;
        NewInterstitialListener l = listener;
        MBStandIn.showFullScreen(context, () -> {
            if (l != null) {
                l.onAdShow(ids);
            }
        }, () -> {
            if (l != null) {
                l.onAdClicked(ids);
            }
        }, () -> {
            if (l != null) {
                l.onAdClose(ids, new RewardInfo(true));
            }
        });
    }
}
