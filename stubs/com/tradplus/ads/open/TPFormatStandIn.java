/*
 * Stand-in for the TradPlus SDK: the load state every format shares (see TPStandIn). A load's events go through the
 * format's internal load listener (loadListener(): the SDK's own, which calls the public listeners, unless the
 * format's manager holds another there).
 */
package com.tradplus.ads.open;

import android.content.Context;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.network.response.ConfigResponse;
import com.tradplus.ads.core.cache.AdCache;
import com.tradplus.ads.core.track.LoadAdListener;

import java.util.HashMap;
import java.util.Map;

public class TPFormatStandIn {
    protected final Context context;
    protected String unitId;
    protected Map<String, Object> customParams = new HashMap<>();
    protected String defaultConfig;
    protected LoadAdEveryLayerListener layerListener;
    protected TPAdInfo loadedInfo;
    private java.util.function.Consumer<TPAdInfo> onLoaded;
    private final LoadAdListener sdkListener = new SdkLoadListener();

    protected TPFormatStandIn(Context context, String unitId) {
        this.context = TPStandIn.context(context);
        this.unitId = unitId;
    }

    public void setCustomParams(Map<String, Object> params) {
        this.customParams = params == null ? new HashMap<>() : new HashMap<>(params);
    }

    public void setDefaultConfig(String config) {
        this.defaultConfig = config;
    }

    /**
     * Ignored here; in the SDK's formats the flag decides whether automatic reloads also reach the
     * load listener.
     */
    public void setAutoLoadCallback(boolean autoLoad) {
    }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        this.layerListener = listener;
    }

    /**
     * Only checks that a loaded info is held; nothing here expires the ad as the SDK's cache does.
     */
    public boolean isReady() {
        return loadedInfo != null;
    }

    protected void startLoad(java.util.function.Consumer<TPAdInfo> onLoaded) {
        this.onLoaded = onLoaded;
        loadListener().onAdStartLoad();
        TPStandIn.auction(context, unitId, defaultConfig, customParams, loadListener(), info -> {
            loadedInfo = info;
            AdCache cache = new AdCache();
            LoadAdListener events = loadListener();
            events.oneLayerLoaded(cache);
            events.onAdAllLoaded(true, false);
            events.onAdLoaded(cache);
        });
    }

    /** The listener of the SDK's own that calls the public listeners. */
    protected LoadAdListener sdkListener() {
        return sdkListener;
    }

    /** The internal load listener a load's events go through; a format's manager may hold it. */
    protected LoadAdListener loadListener() {
        return sdkListener;
    }

    private class SdkLoadListener extends LoadAdListener {
        @Override
        public void onAdStartLoad() {
            if (layerListener != null) {
                layerListener.onAdStartLoad(unitId);
            }
        }

        @Override
        public void onBiddingStart(ConfigResponse.WaterfallBean bean, String msg) {
            if (layerListener != null) {
                layerListener.onBiddingStart(TPStandIn.sourceInfo(unitId, bean));
            }
        }

        @Override
        public void onBiddingEnd(ConfigResponse.WaterfallBean bean, long costMs, boolean isHeaderBidding, String platform, String reason) {
            if (layerListener != null) {
                layerListener.onBiddingEnd(TPStandIn.sourceInfo(unitId, bean), new TPAdError(0, reason == null ? "" : reason));
            }
        }

        @Override
        public void oneLayerLoaded(AdCache cache) {
            if (layerListener != null) {
                layerListener.oneLayerLoaded(loadedInfo);
            }
        }

        @Override
        public void onAdAllLoaded(boolean isBidding, boolean hasStatic) {
            if (layerListener != null) {
                layerListener.onAdAllLoaded(true);
            }
        }

        @Override
        public void onAdLoaded(AdCache cache) {
            if (onLoaded != null) {
                onLoaded.accept(loadedInfo);
            }
        }
    }

    protected TPAdInfo consume() {
        TPAdInfo info = loadedInfo;
        loadedInfo = null;
        return info;
    }

    protected static TPAdError notReady() {
        return new TPAdError(1, "ad not ready");
    }

    public void onDestroy() {
        loadedInfo = null;
    }
}
