/* Stand-in for the TopOn / AnyThink SDK: ATBannerView, a banner that shows a test view (see com.anythink.core.api.ATStandIn). */
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATStandIn;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads never fail and no refresh is scheduled here, unlike the SDK, which reports failed loads
 * and can refresh the banner by itself.
 */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private Map<String, Object> localExtra = new HashMap<>();
    private ATAdSourceStatusListener sourceStatusListener;
    private ATBannerListener listener;
    private ATAdInfo info;
    private boolean loading;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra == null ? new HashMap<>() : new HashMap<>(localExtra);
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceStatusListener = listener;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, info != null, info);
    }

    public void loadAd() {
        loading = true;
        ATStandIn.auction(getContext(), placementId, localExtra, loaded -> {
            loading = false;
            info = loaded;
            removeAllViews();
            TextView view = ATStandIn.adView(getContext());
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerClicked(loaded);
                }
            });
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (sourceStatusListener != null) {
                sourceStatusListener.onAdSourceAttempt(loaded);
                sourceStatusListener.onAdSourceLoadFilled(loaded);
            }
            if (listener != null) {
                listener.onBannerLoaded();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null && info != null) {
            listener.onBannerShow(info);
        }
    }

    public void destroy() {
        removeAllViews();
        listener = null;
        info = null;
    }
}
