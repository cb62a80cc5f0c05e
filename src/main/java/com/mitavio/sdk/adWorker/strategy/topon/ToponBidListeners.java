package com.mitavio.sdk.adWorker.strategy.topon;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.mitavio.sdk.api.toponCustom.ToponNotify;
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify;

import java.util.UUID;
import java.util.function.Consumer;

/**
 * The answers of the app's loader to one TopOn bid request of a custom-network strategy: a price marks the
 * strategy ready (adReady) and goes to TopOn as the bid; a failure or a loader that stopped marks it not
 * ready and fails the bid.
 */
public final class ToponBidListeners {
    private ToponBidListeners() {
    }

    /** For the strategy-0 adapters (request keyed by the server's unit id). */
    public static ToponNotify strategy0(String unitId, Consumer<Boolean> adReady, ATBiddingListener callback) {
        return new ToponNotify(unitId) {
            @Override
            public void onC2SSuccess(double price) {
                succeed(price, adReady, callback);
            }

            @Override
            public void onC2SFailed() {
                fail(adReady, callback);
            }
        };
    }

    /** For the strategy-1 adapters (request keyed by the app's own load id). */
    public static ToponStrategy1Notify strategy1(String requestId, Consumer<Boolean> adReady, ATBiddingListener callback) {
        return new ToponStrategy1Notify(requestId) {
            @Override
            public void onC2SSuccess(double price) {
                succeed(price, adReady, callback);
            }

            @Override
            public void onC2SFailed() {
                fail(adReady, callback);
            }
        };
    }

    static void succeed(double price, Consumer<Boolean> adReady, ATBiddingListener callback) {
        adReady.accept(true);
        if (callback != null) {
            callback.onC2SBiddingResultWithCache(ATBiddingResult.success(price, UUID.randomUUID().toString(), null), null);
        }
    }

    static void fail(Consumer<Boolean> adReady, ATBiddingListener callback) {
        adReady.accept(false);
        if (callback != null) {
            callback.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
        }
    }
}
