/*
 * Turns TradPlus splash events into SplashAdapter2 notifications. Clicks, closes, impressions and
 * failures are forwarded; close first detaches the adapter's ad container, and impression and show
 * failure first end the showing state. onAdLoaded guards against repeated loads using the
 * loadedIds set of the registry entry for platform 22 and requires a non-empty ad source id. It
 * then records the ad unit id there, stores the resolved eCPM as the adapter's price, sets the
 * network id and launches two coroutines in GlobalScope.
 */
package app.ads2;

import android.view.ViewGroup;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.splash.SplashAdListener;

import kotlin.Unit;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class SplashAdCallback extends SplashAdListener {
    public final SplashAdapter2 adapter;
    public final String placementId;

    public SplashAdCallback(SplashAdapter2 splashAdapter, String placement) {
        adapter = splashAdapter;
        placementId = placement;
    }

    @Override
    public final void onAdClicked(TPAdInfo info) {
        adapter.notifyClicked();
    }

    @Override
    public final void onAdClosed(TPAdInfo info) {
        SplashAdapter2 adapter = this.adapter;
        // Cleanup needs both contentParent and adContainer; both are then nulled, so a repeated
        // close only sends notifyClosed again.
        if (adapter.contentParent != null) {
            ViewGroup adContainer = adapter.adContainer;
            if (adContainer != null) {
                adContainer.removeAllViews();
                ViewGroup contentParent = adapter.contentParent;
                if (contentParent != null) {
                    contentParent.removeView(adapter.adContainer);
                }
                adapter.contentParent = null;
                adapter.adContainer = null;
            }
        }
        adapter.notifyClosed();
    }

    @Override
    public final void onAdImpression(TPAdInfo info) {
        SplashAdapter2 adapter = this.adapter;
        adapter.finishShowing();
        adapter.notifyShown();
        // The impression price is the adapter's price as last stored, normally by onAdLoaded.
        adapter.notifyImpression(EcpmResolver.toPriceInfo(adapter.price, info));
    }

    @Override
    public final void onAdLoadFailed(TPAdError error) {
        // A null error gives code 0 and a null message.
        int code = error != null ? error.getErrorCode() : 0;
        String message = error != null ? error.getErrorMsg() : null;
        adapter.notifyLoadFailed(code, message);
    }

    @Override
    public final void onAdLoaded(TPAdInfo info, TPBaseAd ad) {
        boolean flag = true;

        AdPlatformRegistry cache = AdPlatformRegistry.INSTANCE;
        BidAdapterBase holder = cache.forPlatform(22);
        if (holder instanceof TradPlusAdapter) {
            TradPlusAdapter tracker = (TradPlusAdapter) holder;
            String placement = placementId;
            // The guard looks up this callback's placementId, while the add below stores
            // adapter.adUnitId, so a repeat is caught only when those strings are equal.
            if (tracker.loadedIds.contains(placement)) {
                adapter.notifyLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }

        String adSourceId;
        if (info != null) {
            adSourceId = info.adSourceId;
        } else {
            adSourceId = null;
        }

        // A null or empty ad source id sends uxConfig to the listener's onInvalidSource and fails
        // the load with code 3.
        if (adSourceId != null && adSourceId.length() != 0) {
            BidAdapterBase holder1 = cache.forPlatform(22);
            if (holder1 instanceof TradPlusAdapter) {
                TradPlusAdapter tracker = (TradPlusAdapter) holder1;
                String adUnitId = adapter.adUnitId;
                tracker.loadedIds.add(adUnitId);
            }

            // price stays 0.0 when info is null or resolveEcpm throws; the error is printed and
            // the rest of the load still runs.
            double price = 0.0;
            if (info != null) {
                Object result;
                try {
                    double ecpm = EcpmResolver.INSTANCE.resolveEcpm(info);
                    adapter.price = ecpm;
                    adapter.updatePrice(ecpm);
                    price = ecpm;
                    result = Unit.INSTANCE;
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }
                Throwable e = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                if (e != null) {
                    e.printStackTrace();
                }
            }

            String networkId = "";
            String adNetworkId;
            // A null network id is looked up as an empty string.
            if (info == null || (adNetworkId = info.adNetworkId) == null) {
                adNetworkId = "";
            }
            adapter.setNetworkId(EcpmResolver.platformIdOf(adNetworkId));

            GlobalScope dispatchers = GlobalScope.INSTANCE;
            BuildersKt.launch(dispatchers, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdTaskLambda(adapter, null, 1));

            // Bidding is true only when info exists and isBiddingNetwork is set.
            boolean isBidding = info == null || !info.isBiddingNetwork ? false : flag;

            String placement = placementId;
            if (info != null) {
                String adNetworkId1 = info.adNetworkId;
                if (adNetworkId1 != null) {
                    networkId = adNetworkId1;
                }
            }
            int platformId = EcpmResolver.platformIdOf(networkId);
            AdFormat format = AdFormat.TYPE_OPEN;

            Object o;
            try {
                // Any Throwable from launching is caught and wrapped, so onAdLoaded does not throw
                // from this step.
                o = BuildersKt.launch(dispatchers, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdFetchCoroutine(
                        placement, format, adapter.uxConfig, platformId, price, isBidding, null));
            } catch (Throwable e) {
                o = ResultKt.createFailure(e);
            }
            Throwable failure = o instanceof Result.Failure ? ((Result.Failure) o).exception : null;
        } else {
            String uxConfig = adapter.uxConfig;
            AdEventListener listener = (AdEventListener) adapter.listener;
            if (listener != null) {
                listener.onInvalidSource(uxConfig);
            }
            adapter.notifyLoadFailed(3, "load failed custom");
        }
    }

    @Override
    public final void onAdShowFailed(TPAdInfo info, TPAdError error) {
        SplashAdapter2 adapter = this.adapter;
        // Showing ends before the failure is reported; a null error gives code 0 and a null
        // message.
        adapter.finishShowing();
        adapter.notifyShowFailed(error != null ? error.getErrorCode() : 0, error != null ? error.getErrorMsg() : null);
    }
}
