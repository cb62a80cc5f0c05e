/* Stand-in for the Mintegral SDK: MBBannerView, a banner that shows a test view (see MBStandIn). */
package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MBBannerView extends FrameLayout {
    private MBridgeIds ids = new MBridgeIds("", "", "");
    private BannerAdListener listener;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId, "");
    }

    public void setRefreshTime(int seconds) {
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds with a local test view and no network request; the SDK can report
     * onLoadFailed.
     */
    public void load() {
        MBStandIn.post(() -> {
            removeAllViews();
            TextView view = MBStandIn.adView(getContext());
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(ids);
                }
            });
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (listener != null) {
                listener.onLoadSuccessed(ids);
            }
        });
    }

    public void loadFromBid(String token) {
        load();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null && getChildCount() > 0) {
            listener.onLogImpression(ids);
        }
    }

    public void release() {
        removeAllViews();
        listener = null;
    }
}
