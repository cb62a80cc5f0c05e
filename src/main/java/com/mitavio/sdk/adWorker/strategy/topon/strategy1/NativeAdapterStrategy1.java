/*
 * Answers a TopOn client-to-server bid request using the loaders in AdFactory.defaultFactory. The
 * placement id is read from the local extras and stored. Only an existing, ready loader is bid:
 * its BidProcessor runs startBidStrategy1 with a ToponStrategy1Notify keyed by the constructor's
 * adUnitId. Any other case fails the bid through the callback. No readiness is stored, so
 * isAdReady always returns false.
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

import app.ads2.AdFactory;
import app.ads2.AdLoader;
import app.ads2.AdStrategy;
import app.ads2.BidProcessor;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class NativeAdapterStrategy1 implements AdStrategy {
    /**
     * Given at construction; it keys the bid listener, while the loader lookup uses placementId.
     */
    public final String adUnitId;
    public String placementId;
    public final HashMap networkInfoMap;

    public NativeAdapterStrategy1(String adUnitId) {
        this.adUnitId = adUnitId;
        this.placementId = "";
        this.networkInfoMap = MapsKt.hashMapOf(new Pair<>("custom", "admob"));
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
        return false;
    }

    @Override
    public final void startBiddingRequest(Context context, Map serverExtras, Map localExtras, ATBiddingListener callback) {
        // The placement id is taken from the local extras
        String placementId = (String) (localExtras != null ? localExtras.get("b8z2") : null);
        // A null localExtras, a missing key or a null value leave the id as "". A non-String value
        // throws on the cast.
        if (placementId == null) {
            placementId = "";
        }
        this.placementId = placementId;
        AdLoader loader = (AdLoader) ((HashMap) AdFactory.defaultFactory.loaders).get(placementId);
        if (loader != null && loader.ready) {
            // The no-op lambda drops the readiness result, so only the callback hears how the bid
            // went.
            ToponStrategy1Notify bidListener = ToponBidListeners.strategy1(this.adUnitId, ready -> { }, callback);
            BidProcessor bidProcessor = loader.bidProcessor;
            // A loader without a BidProcessor ends the call without notifying the callback.
            if (bidProcessor != null) {
                bidProcessor.startBidStrategy1(bidListener);
            }
        } else if (callback != null) {
            callback.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
        }
    }
}
