/*
 * Starts the TradPlus SDK for bidding. The bid request and price formatting methods return empty
 * strings, and fmUnitId returns null. init reports each failure to the callback's target adapter
 * through onInitResult(false, message). On success it hands the callback to an
 * AudienceInitListener, which is registered with TradPlusSdk before initSdk is called.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.tradplus.ads.open.TradPlusSdk;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.ads2.ActivityHolder;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class TradPlusAdapter extends BidAdapterBase {
    /**
     * A synchronized set, so single adds and removes from different threads need no outside lock;
     * iterating over it still needs the set's own lock.
     */
    public final Set instances = Collections.synchronizedSet(new HashSet<>());
    /** Other name of instances: the TradPlus units with a loaded ad. */
    public final Set loadedIds = instances;

    @Override
    public final String buildBidRequest(String str, double d, AuctionLossReason auctionLossReason) {
        return "";
    }

    @Override
    public final String fmUnitId() {
        return null;
    }

    @Override
    public final void init(ResultCallback c0) {
        // The cast happens before the try, so a target of the wrong type throws out of init
        // instead of being reported.
        BidAdapterBase bidAdapter = (BidAdapterBase) c0.target;
        try {
            Context context = ActivityHolder.getContext();
            if (context != null) {
                String str = null;
                // Without the TradPlus NetworkKeys filled in by SdkManager.applyKeys, init fails
                // with the empty info message.
                if (AdConfigStore.adRequestQueue != null) {
                    // getAndSet on the shared AdRequestFactory flag makes MobileAds initialization
                    // and the mute coroutine run at most once, whichever adapter gets there first.
                    if (!AdRequestFactory.initialized.getAndSet(true)) {
                        MobileAds.initialize(context);
                        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MuteAdsBlock(2, null));
                        Unit unit = Unit.INSTANCE;
                    }
                    // Registered before initSdk so the listener is in place when initialization
                    // reports back.
                    TradPlusSdk.setTradPlusInitListener(new AudienceInitListener(c0));
                    NetworkKeys request = AdConfigStore.adRequestQueue;
                    TradPlusSdk.initSdk(context, request != null ? request.appKey : str);
                    return;
                }
                bidAdapter.onInitResult(false, "init error by empty info");
            } else {
                bidAdapter.onInitResult(false, "init error by context is null");
            }
        } catch (Throwable th) {
            // Any throwable, including one from MobileAds or TradPlus setup, is reported as a
            // failure with its message.
            bidAdapter.onInitResult(false, th.getMessage());
        }
    }

    @Override
    public final String formatLossPrice(double price, String unitCode) {
        return "";
    }

    @Override
    public final String formatWinPrice(double price, String unitCode) {
        return "";
    }
}
