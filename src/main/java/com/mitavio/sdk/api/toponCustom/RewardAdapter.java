/*
 * Rewarded-video adapter for the AnyThink mediation SDK that defers to an AdStrategy picked on the
 * first bidding request from the "strategy" and "uxjs" extras. It matches the other adapters,
 * except that the strategy field here is public, so outside code can read or preset it. If the
 * field is already set, startBiddingRequest keeps that instance and skips the switch.
 */
package com.mitavio.sdk.api.toponCustom;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.mitavio.sdk.adWorker.strategy.topon.strategy0.RewardAdapterStrategy0;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ads2.AdStrategy;

public class RewardAdapter extends CustomRewardVideoAdapter {
    /**
     * Public and lazily filled by startBiddingRequest; a value set beforehand is used as is.
     */
    public AdStrategy strategy;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
    }

    @Override
    public void destory() {

    }

    @Override
    public void show(Activity activity) {

    }

    @NotNull
    @Override
    public String getNetworkName() {
        return strategy != null ? "custom" : "";
    }

    @NotNull
    @Override
    public String getNetworkPlacementId() {
        String placementId = strategy != null ? strategy.getNetworkPlacementId() : null;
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
        return strategy != null ? strategy.getNetworkInfoMap() : null;
    }

    @Override
    public boolean isAdReady() {
        // False while no strategy exists.
        return strategy != null ? strategy.isAdReady() : false;
    }

    @Override
    public boolean startBiddingRequest(@Nullable Context context, @NotNull Map<String, ? extends Object> serverExtras, @Nullable Map<String, ? extends Object> localExtras, @Nullable ATBiddingListener biddingListener) {
        // This local int shadows the field of the same name, so the field must be reached as
        // this.strategy below.
        int strategy = 0;
        if (localExtras == null) {
        } else if (localExtras.get("strategy") != null) {
            String s = localExtras.get("strategy").toString();
            // "1" parses to 1; a non-numeric value throws NumberFormatException before any
            // strategy is built.
            strategy = s == null ? 0 : Integer.parseInt(s);
        }
        String uxjs = localExtras == null ? "" : localExtras.get("uxjs") != null ? localExtras.get("uxjs").toString() : "";
        // Only a null field triggers creation, so the first choice, or a preset one, wins.
        if (this.strategy == null) {
            switch (strategy) {
                case 0:
                default:
                    this.strategy = new RewardAdapterStrategy0();
                    break;
                case 1:
                case 2:
                    this.strategy = new com.mitavio.sdk.adWorker.strategy.topon.strategy1.RewardAdapterStrategy1(uxjs);
                    break;
            }
        }
        this.strategy.startBiddingRequest(context, serverExtras, localExtras, biddingListener);
        // Returns true regardless; results reach the caller only through the listener given to the
        // strategy.
        return true;
    }
}
