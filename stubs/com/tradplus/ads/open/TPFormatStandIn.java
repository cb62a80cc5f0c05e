/* Stand-in for the TradPlus SDK: the load state every format shares (see TPStandIn). */
package com.tradplus.ads.open;

import android.content.Context;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

import java.util.HashMap;
import java.util.Map;

public class TPFormatStandIn {
    protected final Context context;
    protected String unitId;
    protected Map<String, Object> customParams = new HashMap<>();
    protected String defaultConfig;
    protected LoadAdEveryLayerListener layerListener;
    protected TPAdInfo loadedInfo;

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

    public void setAutoLoadCallback(boolean autoLoad) {
    }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        this.layerListener = listener;
    }

    public boolean isReady() {
        return loadedInfo != null;
    }

    protected void startLoad(java.util.function.Consumer<TPAdInfo> onLoaded) {
        if (layerListener != null) {
            layerListener.onAdStartLoad(unitId);
        }
        TPStandIn.auction(context, unitId, defaultConfig, customParams, layerListener, info -> {
            loadedInfo = info;
            if (layerListener != null) {
                layerListener.oneLayerLoaded(info);
                layerListener.onAdAllLoaded(true);
            }
            onLoaded.accept(info);
        });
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
