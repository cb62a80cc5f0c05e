/*
 * Native-ad adapter for the AnyThink mediation SDK built the same way as the other adapters. The
 * first startBiddingRequest picks and creates an AdStrategy from the "strategy" extra. It then
 * forwards that bid and every later one to it. The getters expose the strategy's placement id and
 * info map. Readiness is not overridden here.
 */
package com.mitavio.sdk.api.toponCustom;

import android.content.Context;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.mitavio.sdk.adWorker.strategy.topon.strategy0.NativeAdapterStrategy0;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ads2.AdStrategy;

public class NativeAdapter extends CustomNativeAdapter {
    /**
     * Null until the first bid; afterwards fixed for this adapter instance.
     */
    private AdStrategy mStrategy;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
    }

    @Override
    public void destory() {

    }

    @NotNull
    @Override
    public String getNetworkName() {
        // Empty until a strategy has been created.
        return mStrategy != null ? "custom" : "";
    }
    @NotNull
    @Override
    public String getNetworkPlacementId() {
        String placementId = mStrategy != null ? mStrategy.getNetworkPlacementId() : null;
        return placementId != null ? placementId : "";
    }

    @NotNull
    @Override
    public String getNetworkSDKVersion() {
        return "";
    }

    @Nullable
    @Override
    public Map<String, Object> getNetworkInfoMap() {
        // Null both before any bid and whenever the strategy returns null.
        return mStrategy != null ? mStrategy.getNetworkInfoMap() : null;
    }


    @Override
    public boolean startBiddingRequest(@Nullable Context context, @NotNull Map<String, ? extends Object> serverExtras, @Nullable Map<String, ? extends Object> localExtras, @Nullable ATBiddingListener biddingListener) {
        int strategy = 0;
        if (localExtras == null) {
        } else if (localExtras.get("strategy") != null) {
            String s = localExtras.get("strategy").toString();
            // With no "strategy" key the value stays 0; "2" becomes 2; non-numeric text throws
            // NumberFormatException.
            strategy = s == null ? 0 : Integer.parseInt(s);
        }
        String uxjs = localExtras == null ? "" : localExtras.get("uxjs") != null ? localExtras.get("uxjs").toString() : "";
        if (mStrategy == null) {
            // 1 or 2 selects the strategy1 class with uxjs; every other value, including 0,
            // selects Strategy0.
            switch (strategy) {
                case 0:
                default:
                    mStrategy = new NativeAdapterStrategy0();
                    break;
                case 1:
                case 2:
                    mStrategy = new com.mitavio.sdk.adWorker.strategy.topon.strategy1.NativeAdapterStrategy1(uxjs);
                    break;
            }
        }
        mStrategy.startBiddingRequest(context, serverExtras, localExtras, biddingListener);
        // True is returned unconditionally after the strategy has taken the request.
        return true;
    }
}
