/*
 * Answers a TopOn client-to-server bid request using the loaders in AdapterFactory.INSTANCE. The
 * "unit_id" server extra is stored as the placement id and used to find a loader. A missing
 * loader, or one not ready, sets adReady false and fails the bid via the callback. A ready loader
 * runs its BidProcessor with a ToponNotify from ToponBidListeners.strategy0. That listener reports
 * back and stores readiness in adReady, which isAdReady returns.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy0;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;

import com.mitavio.sdk.adWorker.strategy.topon.ToponBidListeners;
import com.mitavio.sdk.api.toponCustom.ToponNotify;
import java.util.HashMap;
import java.util.Map;

import app.ads2.AdLoader;
import app.ads2.AdStrategy;
import app.ads2.AdapterFactory;
import app.ads2.BidProcessor;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class SplashAdapterStrategy0 implements AdStrategy {
    public boolean adReady;
    public String placementId = "";
    /**
     * Holds "custom" to "admob". The getter returns this map itself, so edits by a caller persist.
     */
    public final HashMap networkInfoMap = MapsKt.hashMapOf(new Pair<>("custom", "admob"));

    public SplashAdapterStrategy0() {
    }

    @Override
    public final View getBannerView() {
        return null;
    }

    @Override
    public final HashMap getNetworkInfoMap() {
        return this.networkInfoMap;
    }

    @Override
    public final String getNetworkPlacementId() {
        return this.placementId;
    }

    @Override
    public final boolean isAdReady() {
        return this.adReady;
    }

    @Override
    public final void startBiddingRequest(Context context, Map serverExtras, Map localExtras, ATBiddingListener callback) {
        // serverExtras must be non-null and hold a String or nothing under "unit_id". Nothing is
        // stored as "" so the getter never yields null.
        String placementId = (String) serverExtras.get("unit_id");
        if (placementId == null) {
            placementId = "";
        }
        this.placementId = placementId;
        AdLoader loader = (AdLoader) ((HashMap) AdapterFactory.INSTANCE.loaders).get(placementId);
        // A known loader that is not ready fails the bid at once
        if (loader != null && !loader.ready) {
            this.adReady = false;
            if (callback != null) {
                callback.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
            }
            return;
        }
        if (loader != null) {
            ToponNotify bidListener = ToponBidListeners.strategy0(placementId, ready -> this.adReady = ready, callback);
            BidProcessor bidProcessor = loader.bidProcessor;
            // If the loader has no BidProcessor, the method ends without starting a bid or calling
            // the callback.
            if (bidProcessor != null) {
                bidProcessor.startBid(bidListener);
            }
        } else {
            // An unknown id fails exactly like an unready loader.
            this.adReady = false;
            if (callback != null) {
                callback.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
            }
        }
    }
}
