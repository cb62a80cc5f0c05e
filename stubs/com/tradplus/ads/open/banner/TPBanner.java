/* Stand-in for the TradPlus SDK: TPBanner, a banner that shows a test view (see com.tradplus.ads.open.TPStandIn). */
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;
import com.tradplus.ads.open.TPStandIn;

import java.util.HashMap;
import java.util.Map;

public class TPBanner extends FrameLayout {
    private BannerAdListener listener;
    private LoadAdEveryLayerListener layerListener;
    private Map<String, Object> customParams = new HashMap<>();
    private String defaultConfig;
    private TPAdInfo info;
    private boolean autoShow = true;

    public TPBanner(Context context) {
        super(context);
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        this.layerListener = listener;
    }

    public void setCustomParams(Map<String, Object> params) {
        this.customParams = params == null ? new HashMap<>() : new HashMap<>(params);
    }

    public void setDefaultConfig(String config) {
        this.defaultConfig = config;
    }

    public void setAutoLoadCallback(boolean autoLoad) {
    }

    public void closeAutoShow() {
        autoShow = false;
    }

    public boolean isReady() {
        return info != null;
    }

    /**
     * Always ends with a test ad in this stub, so onAdLoadFailed is never called, whereas an SDK
     * load can fail, for example when no network fills it.
     */
    public void loadAd(String unitId) {
        TPStandIn.auction(getContext(), unitId, defaultConfig, customParams, loaded -> {
            info = loaded;
            if (layerListener != null) {
                layerListener.oneLayerLoaded(loaded);
                layerListener.onAdAllLoaded(true);
            }
            if (listener != null) {
                listener.onAdLoaded(loaded);
            }
            if (autoShow) {
                showAd();
            }
        });
    }

    public void showAd() {
        TPAdInfo shown = info;
        if (shown == null) {
            return;
        }
        removeAllViews();
        TextView view = TPStandIn.adView(getContext());
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(shown);
            }
        });
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onAdImpression(shown);
        }
    }

    public void onDestroy() {
        removeAllViews();
        listener = null;
        info = null;
    }
}
