/* Stand-in for the Mintegral SDK: MBRewardVideoHandler (see MBStandIn). */
package com.mbridge.msdk.out;

import android.content.Context;

public class MBRewardVideoHandler {
    final Context context;
    final MBridgeIds ids;
    RewardVideoListener listener;
    boolean ready;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.ids = new MBridgeIds(placementId, unitId, "");
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing here; the SDK sets playback muting.
     */
    public void playVideoMute(int mute) {
    }

    public void setRewardPlus(boolean rewardPlus) {
    }

    /**
     * Always succeeds without a network request; the SDK can fail to load.
     */
    public void load() {
        MBStandIn.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onLoadSuccess(ids);
                listener.onVideoLoadSuccess(ids);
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
        RewardVideoListener l = listener;
        MBStandIn.showFullScreen(context, () -> {
            if (l != null) {
                l.onAdShow(ids);
            }
        }, () -> {
            if (l != null) {
                l.onVideoAdClicked(ids);
            }
        }, () -> {
            if (l != null) {
                l.onVideoComplete(ids);
                l.onAdClose(ids, new RewardInfo(true));
            }
        });
    }
}
