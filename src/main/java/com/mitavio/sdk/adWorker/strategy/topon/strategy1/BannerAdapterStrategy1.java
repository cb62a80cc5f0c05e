/*
 * Answers a TopOn client-to-server banner bid by finding a loader in BannerAdFactory's map under a
 * placement id read from the local extras. Only a loader that exists and is ready is bid. Its
 * BidProcessor runs startBidStrategy1 with a ToponStrategy1Notify from
 * ToponBidListeners.strategy1, keyed by the adUnitId given at construction rather than by the
 * placement id. Every other case clears adReady and fails the bid through the callback. The
 * listener's readiness result lands in adReady for isAdReady.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy1;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;

import com.mitavio.sdk.adWorker.strategy.topon.ToponBidListeners;
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify;
import java.util.HashMap;
import java.util.Map;

import app.ads2.AdLoader;
import app.ads2.AdStrategy;
import app.ads2.BannerAdFactory;
import app.ads2.BidProcessor;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class BannerAdapterStrategy1 implements AdStrategy {
    public boolean adReady;
    public View bannerView;
    /**
     * Fixed per instance and used only to key the bid listener; the loader lookup uses placementId
     * instead.
     */
    public final String adUnitId;
    public String placementId;
    public final HashMap networkInfoMap;

    public BannerAdapterStrategy1(String adUnitId) {
        this.adUnitId = adUnitId;
        this.placementId = "";
        this.networkInfoMap = MapsKt.hashMapOf(new Pair<>("custom", "admob"));
    }

    @Override
    public final View getBannerView() {
        return this.bannerView;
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
        // The placement id is taken from the local extras
        String placementId = (String) (localExtras != null ? localExtras.get("b8z2") : null);
        // A null localExtras, a missing key and a null value all end up as "". A non-String value
        // fails the cast.
        if (placementId == null) {
            placementId = "";
        }
        this.placementId = placementId;
        AdLoader loader = (AdLoader) ((HashMap) BannerAdFactory.instance.loaders).get(placementId);
        if (loader != null && loader.ready) {
            ToponStrategy1Notify bidListener = ToponBidListeners.strategy1(this.adUnitId, ready -> this.adReady = ready, callback);
            BidProcessor bidProcessor = loader.bidProcessor;
            // No BidProcessor means no bid is started and no callback is made.
            if (bidProcessor != null) {
                bidProcessor.startBidStrategy1(bidListener);
            }
        } else {
            this.adReady = false;
            if (callback != null) {
                callback.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
            }
        }
    }
}
