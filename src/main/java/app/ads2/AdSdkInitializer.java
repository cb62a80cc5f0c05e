/*
 * Initializes the AnyThink SDK (ATSDK), plus Google Mobile Ads once per process, and reports the
 * outcome through onInitResult on the callback's target. It needs a Context from ActivityHolder
 * and the NetworkKeys in AdConfigStore.sessionTracker. If the Context is null, or the keys are
 * null, it reports failure with a message and does no setup. The bid token, bid response and
 * auction token methods return empty strings, and getSdkVersion returns null.
 */
package app.ads2;

import android.content.Context;

import app.ads2.LoadFlags;

import com.anythink.core.api.ATSDK;
import com.google.android.gms.ads.MobileAds;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.text.StringsKt;

import app.ads2.ActivityHolder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class AdSdkInitializer extends BidAdapterBase {
    public static boolean sdkInitialized;
    /**
     * Wrapped by Collections.synchronizedSet, so single adds and lookups from several threads are
     * serialized.
     */
    public final Set sourceIds = Collections.synchronizedSet(new HashSet());
    /** Other names of sourceIds: the TopOn placements with a loaded ad. */
    public final Set loadedIds = sourceIds;
    public final Set loadedPlacements = sourceIds;

    @Override
    public final String getBidToken(double d, String str) {
        return "";
    }

    @Override
    public final String getBidResponse(String str, double d, AuctionLossReason auctionLossReason) {
        return "";
    }

    @Override
    public final String getAuctionToken(double d, String str) {
        return "";
    }

    @Override
    public final String getSdkVersion() {
        return null;
    }

    @Override
    public final void init(ResultCallback resultCallback) {
        // The callback's target is cast to BidAdapterBase; each path below ends by reporting a
        // success or failure to it.
        BidAdapterBase adapterBase = (BidAdapterBase) resultCallback.target;
        try {
            Context context = ActivityHolder.getContext();
            NetworkKeys switchableHolder = AdConfigStore.sessionTracker;
            if (context != null) {
                if (switchableHolder != null) {
                    String assetPath = (String) switchableHolder.tertiary;
                    // tertiary holds an asset path; a blank one skips setLocalStrategyAssetPath.
                    if (!StringsKt.isBlank(assetPath)) {
                        ATSDK.setLocalStrategyAssetPath(context, assetPath);
                    }
                    ATSDK.setNetworkLogDebug(false);
                    LoadFlags.setEnabled(true);
                    // getAndSet(true) lets only the caller that finds the flag false initialize
                    // MobileAds and launch MuteAdsBlock on GlobalScope; later calls skip both.
                    if (!AdRequestFactory.initialized.getAndSet(true)) {
                        MobileAds.initialize(context);
                        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MuteAdsBlock(2, null));
                        Unit unit = Unit.INSTANCE;
                    }
                    NetworkKeys switchableHolder2 = AdConfigStore.sessionTracker;
                    // primary and secondary from the re-read holder become the two ATSDK.init
                    // keys, with null passed for each if the holder is null.
                    ATSDK.init(context, switchableHolder2 != null ? (String) switchableHolder2.primary : null, switchableHolder2 != null ? (String) switchableHolder2.secondary : null);
                    adapterBase.onInitResult(true, "");
                    return;
                }
                adapterBase.onInitResult(false, "init error by empty info");
                return;
            }
            adapterBase.onInitResult(false, "init error by context is null");
        } catch (Throwable th) {
            adapterBase.onInitResult(false, th.getMessage());
        }
    }
}
