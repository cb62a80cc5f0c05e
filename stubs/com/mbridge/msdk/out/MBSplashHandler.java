/* Stand-in for the Mintegral SDK: MBSplashHandler, a splash test ad shown in the caller's container (see MBStandIn). */
package com.mbridge.msdk.out;

import android.view.ViewGroup;
import android.widget.TextView;

public class MBSplashHandler {
    private final MBridgeIds ids;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private boolean ready;

    public MBSplashHandler(String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId, "");
    }

    /**
     * Ignored here, since loading never waits on the network.
     */
    public void setLoadTimeOut(long millis) {
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        this.loadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        this.showListener = listener;
    }

    /**
     * Always succeeds without a network request; the SDK can fail to load.
     */
    public void preLoad() {
        MBStandIn.post(() -> {
            ready = true;
            if (loadListener != null) {
                loadListener.onLoadSuccessed(ids, 1);
            }
        });
    }

    /**
     * Token ignored; the SDK preloads by it.
     */
    public void preLoadByToken(String token) {
        preLoad();
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        MBSplashShowListener l = showListener;
        if (!ready || container == null) {
            if (l != null) {
                l.onShowFailed(ids, "not ready");
            }
            return;
        }
        ready = false;
        TextView view = MBStandIn.adView(container.getContext());
        view.setOnClickListener(v -> {
            if (l != null) {
                l.onAdClicked(ids);
            }
            container.removeView(view);
            if (l != null) {
                l.onDismiss(ids, 1);
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (l != null) {
            l.onShowSuccessed(ids);
        }
    }

    public void onDestroy() {
        loadListener = null;
        showListener = null;
    }
}
