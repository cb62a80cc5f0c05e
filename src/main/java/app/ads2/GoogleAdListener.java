/*
 * Forwards Google Mobile Ads banner callbacks to a BannerAdapter2. Each callback first calls the
 * AdListener base method and then sends an event to the adapter stored in listener. The clicked
 * flag ties onAdClicked to onAdOpened so that one tap gives a single click notification; close and
 * impression events clear it. Load failures store the adapter's bid ratio in PriceCache under the
 * ad unit id. On a load with adType 1, a price is chosen from the bid ratio and a saved or
 * averaged unit price, then reported through notifyProgress and a background coroutine.
 */
package app.ads2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

import app.ads2.AdEventBase;
import app.ads2.AdMobPriceTracker;
import app.ads2.PriceFormat;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

/**
 * Banner listener shared by two adapters. adType 0 casts the listener to BannerAdapter2 and any
 * other value to BannerAdapter2, so a mismatched pair throws ClassCastException.
 */
public final class GoogleAdListener extends AdListener {
    /**
     * Set by onAdClicked and read by onAdOpened to avoid counting the same tap twice.
     */
    public boolean clicked;
    /**
     * Only 1 changes behaviour in onAdLoaded and onAdImpression; the other callbacks act the same
     * for every value.
     */
    public final int adType;
    public final String adUnitId;
    public final AdEventBase listener;

    /**
     * The argument order (format, adapter, unit code) differs from the order of the field
     * assignments below.
     */
    public GoogleAdListener(int unitFormat, AdEventBase l, String unitCode) {
        super();
        adType = unitFormat;
        adUnitId = unitCode;
        listener = l;
    }

    @Override
    public final void onAdClicked() {
        switch (adType) {
            case 0:
                super.onAdClicked();
                clicked = true;
                ((BannerAdapter2) listener).notifyClicked();
                return;
            default:
                super.onAdClicked();
                clicked = true;
                ((BannerAdapter2) listener).notifyClicked();
                return;
        }
    }

    @Override
    public final void onAdClosed() {
        switch (adType) {
            case 0:
                super.onAdClosed();
                clicked = false;
                ((BannerAdapter2) listener).notifyClosed();
                return;
            default:
                super.onAdClosed();
                clicked = false;
                ((BannerAdapter2) listener).notifyClosed();
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        String unitCode = this.adUnitId;
        AdEventBase eventBase = this.listener;
        switch (adType) {
            case 0: {
                super.onAdFailedToLoad(error);
                BannerAdapter2 banner = (BannerAdapter2) eventBase;
                double ratio = banner.ratio;
                // Ratios at or below 1e-09 count as no bid, so a zero or negative ratio never
                // reaches PriceCache.
                if (ratio > 1e-09) {
                    PriceCache.put(ratio, unitCode);
                }
                banner.notifyError(error.getCode(), error.getMessage());
                return;
            }
            default: {
                super.onAdFailedToLoad(error);
                BannerAdapter2 adapter = (BannerAdapter2) eventBase;
                double adPrice = adapter.ratio;
                if (adPrice > 1e-09) {
                    PriceCache.put(adPrice, unitCode);
                }
                adapter.notifyError(error.getCode(), error.getMessage());
                return;
            }
        }
    }

    @Override
    public final void onAdImpression() {
        switch (adType) {
            case 0:
                super.onAdImpression();
                clicked = false;
                ((BannerAdapter2) listener).notifyPaused();
                return;
            default: {
                super.onAdImpression();
                clicked = false;
                BannerAdapter2 adapter = (BannerAdapter2) listener;
                // If the banner is not on screen yet, the pause is deferred by setting
                // needsRefresh instead of notifying.
                if (adapter.isShown) {
                    adapter.notifyPaused();
                } else {
                    adapter.needsRefresh = true;
                }
                return;
            }
        }
    }

    @Override
    public void onAdLoaded() {
        switch (adType) {
            // Only adType 1 resolves a price and notifies completion; every other type just calls
            // the base method.
            case 1: {
                super.onAdLoaded();
                BannerAdapter2 adapter = (BannerAdapter2) this.listener;
                BaseAdView adView = adapter.adView;
                ResponseInfo responseInfo;
                AdapterResponseInfo loadedAdapterResponseInfo;
                String adSourceId;
                // Any null along the view, response, adapter response, source id chain gives an
                // empty source id.
                if (adView == null || (responseInfo = adView.getResponseInfo()) == null
                        || (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) == null
                        || (adSourceId = loadedAdapterResponseInfo.getAdSourceId()) == null) {
                    adSourceId = "";
                }
                adapter.unitId = adSourceId;
                BaseAdView adView2 = adapter.adView;
                ResponseInfo responseInfo2 = adView2 != null ? adView2.getResponseInfo() : null;
                AdMobPriceTracker prefProperty = adapter.requestFuture;
                String unitCode = this.adUnitId;
                prefProperty.save(unitCode, adSourceId, responseInfo2);
                // value is read after save; when it is null, the average cached price for the unit
                // is used instead.
                Double cachedPrice = (Double) prefProperty.value;
                double unitPrice;
                if (cachedPrice != null) {
                    unitPrice = cachedPrice;
                } else {
                    unitPrice = PriceCache.getAveragePrice(unitCode);
                }
                double adPrice = adapter.ratio;
                double resolvedPrice;
                // With a bid, the larger of ratio and unit price is reported: ratio 2.5 against
                // 1.8 reports 2.5, while ratio 1.0 against 1.8 reports 1.8.
                if (adPrice > 1e-09) {
                    PriceCache.deliver(adPrice, unitCode);
                    adapter.minRatio = PriceFormat.computeMinRatio(adapter.ratio);
                    resolvedPrice = adapter.ratio;
                    if (resolvedPrice > unitPrice) {
                        adapter.notifyProgress(resolvedPrice);
                    } else {
                        adapter.notifyProgress(unitPrice);
                        resolvedPrice = unitPrice;
                    }
                } else {
                    // With no bid and no positive unit price, nothing is reported and the resolved
                    // price becomes 0.0.
                    if (unitPrice > 1e-09) {
                        adapter.notifyProgress(unitPrice);
                    } else {
                        unitPrice = 0.0;
                    }
                    resolvedPrice = unitPrice;
                }
                // The network index comes from the source id stored in unitId above, or from the
                // empty string.
                adapter.notifyIndex(AdRequestFactory.lookupNetworkId(adapter.unitId));
                adapter.notifyCompleted();
                AdView adView3 = adapter.adView;
                // The price report coroutine runs only when the adapter still holds a view.
                if (adView3 != null) {
                    int partnerId = AdRequestFactory.lookupNetworkId(adapter.unitId);
                    AdFormat format = AdFormat.TYPE_BANNER;
                    String version = adapter.uxConfig;
                    Object result;
                    try {
                        // launch runs on GlobalScope, so the report is not cancelled with this
                        // listener; a throw from launch is caught rather than propagated.
                        result = BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new ReportPriceCoroutine(adView3, format, version, partnerId, resolvedPrice, null));
                    } catch (Throwable throwable) {
                        result = ResultKt.createFailure(throwable);
                    }
                    Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                }
                return;
            }
            default:
                super.onAdLoaded();
                return;
        }
    }

    @Override
    public final void onAdOpened() {
        switch (adType) {
            case 0:
                super.onAdOpened();
                // A click already sent by onAdClicked is not sent again when the ad opens; the
                // flag is then cleared for the next tap.
                if (!clicked) {
                    ((BannerAdapter2) listener).notifyClicked();
                }
                clicked = false;
                return;
            default:
                super.onAdOpened();
                if (!clicked) {
                    ((BannerAdapter2) listener).notifyClicked();
                }
                clicked = false;
                return;
        }
    }
}
