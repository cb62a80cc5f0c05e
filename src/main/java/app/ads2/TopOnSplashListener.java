/*
 * Receives splash events from ATSplashAd and turns them into notifications on a TradPlusSplashAd
 * wrapper. On load it works out the top source's eCPM and bid price and records the eCPM. It then
 * refuses a placement already loaded and rejects sources flagged as custom. Otherwise it registers
 * the unit with the initializer registered under 26, sets bid price and network id, calls
 * notifyLoaded and launches ReportBidCoroutine. Click, show, dismiss and no-fill events map onto
 * notifyClick, notifyShow with revenue, notifyClose after hiding the container, and reportError.
 */
package app.ads2;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;

import java.lang.reflect.Field;

import app.ads2.ATHelper;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class TopOnSplashListener implements ATSplashExListener {
    public final TradPlusSplashAd provider;
    public final String placementId;

    public TopOnSplashListener(TradPlusSplashAd provider, String placementId) {
        this.provider = provider;
        this.placementId = placementId;
    }

    @Override
    public final void onDownloadConfirm(Context context, ATAdInfo aTAdInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {
    }

    @Override
    public final void onAdLoaded(boolean z) {
        TradPlusSplashAd provider = this.provider;
        ATAdStatusInfo aTAdStatusInfoCheckAdStatus;
        ATAdInfo aTTopAdInfo;
        ATSplashAd aTSplashAd = provider.splashAd;
        // The top ad info comes from checkAdStatus. A missing splashAd or status leaves it null,
        // which ends in reportError(2, "load failed") below.
        if (aTSplashAd == null || (aTAdStatusInfoCheckAdStatus = aTSplashAd.checkAdStatus()) == null) {
            aTTopAdInfo = null;
        } else {
            aTTopAdInfo = aTAdStatusInfoCheckAdStatus.getATTopAdInfo();
        }
        // d tracks the eCPM and bidPrice the price to bid. For sources whose mapped id is not 4,
        // bidPrice starts at 0 and is later replaced by getEcpm unless the raw firm id is 2.
        double d = 0.0d;
        double bidPrice;
        if (aTTopAdInfo != null) {
            d = aTTopAdInfo.getEcpm();
            if (ATHelper.mapNetworkFirmId(aTTopAdInfo.getNetworkFirmId()) != 4) {
                bidPrice = 0.0d;
            } else {
                // The AdMob price is read from the adapter's unit group info via reflection
                try {
                    Field declaredField = aTTopAdInfo.getClass().getDeclaredField("a");
                    declaredField.setAccessible(true);
                    Object obj = declaredField.get(aTTopAdInfo);
                    // TopOn's AdMob adapter and its unit group info are SDK internals, so they are
                    // reached by reflection too.
                    if (obj != null && obj.getClass().getSimpleName().equals("AdmobATSplashAdapter")) {
                        Object unitGroupInfo = obj.getClass().getMethod("getUnitGroupInfo").invoke(obj);
                        if (unitGroupInfo != null) {
                            Field declaredField2 = unitGroupInfo.getClass().getDeclaredField("M");
                            declaredField2.setAccessible(true);
                            d = declaredField2.getDouble(unitGroupInfo);
                        } else {
                            d = 0.0d;
                        }
                    } else {
                        d = 0.0d;
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    d = 0.0d;
                }
                // When the reflected value is not positive, the wrapper's price is tried next,
                // then ATHelper.searchEcpmThreshold with bounds 10.5 and 100.5. The negated
                // comparisons also send NaN down this path. For example, a reflected 0.0 with
                // provider.price 1.2 gives d = bidPrice = 1.2.
                if (!(d > 0.0d)) {
                    d = provider.price;
                    if (!(d > 0.0d)) {
                        d = ATHelper.searchEcpmThreshold(aTTopAdInfo.getPlacementId(), 10.5d, 100.5d);
                    }
                }
                bidPrice = d;
            }
        } else {
            bidPrice = d;
        }
        // updateEcpm runs on every path, before the rejection checks, so even a refused load
        // records d.
        provider.updateEcpm(d);
        AdPlatformRegistry registry = AdPlatformRegistry.INSTANCE;
        BidAdapterBase initializerA = registry.getInitializer(26);
        if (initializerA instanceof AdSdkInitializer) {
            AdSdkInitializer topOnInitializer = (AdSdkInitializer) initializerA;
            // The duplicate check uses this listener's placementId, and a hit reports -10009; the
            // registration below adds provider.adUnitId.
            if (topOnInitializer.loadedPlacements.contains(this.placementId)) {
                provider.reportError(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }
        if (aTTopAdInfo != null) {
            // A source flagged by ATHelper.isAdmobCustom is reported through reportCustomFailure,
            // then as error 3, and is not registered.
            if (ATHelper.isAdmobCustom(aTTopAdInfo.getExtInfoMap())) {
                provider.reportCustomFailure(provider.uxJs);
                provider.reportError(3, "load failed custom");
                return;
            }
            BidAdapterBase initializerA2 = registry.getInitializer(26);
            if (initializerA2 instanceof AdSdkInitializer) {
                AdSdkInitializer topOnInitializer2 = (AdSdkInitializer) initializerA2;
                topOnInitializer2.loadedPlacements.add(provider.adUnitId);
            }
            // Raw firm id 2 keeps the computed bidPrice; every other source bids its reported
            // eCPM, which also becomes the value sent to ReportBidCoroutine.
            if (aTTopAdInfo.getNetworkFirmId() == 2) {
                provider.setBidPrice(bidPrice);
            } else {
                bidPrice = aTTopAdInfo.getEcpm();
                provider.setBidPrice(aTTopAdInfo.getEcpm());
            }
            provider.setNetworkId(ATHelper.mapNetworkFirmId(aTTopAdInfo.getNetworkFirmId()));
            provider.notifyLoaded();
            ATSplashAd aTSplashAd2 = provider.splashAd;
            if (aTSplashAd2 != null) {
                // The report coroutine receives the open-ad format, the wrapper's uxJs, the mapped
                // firm id, the final bidPrice and whether the source is header bidding.
                boolean z2 = aTTopAdInfo.isHeaderBiddingAdsource() == 1;
                int iMapNetworkFirmId = ATHelper.mapNetworkFirmId(aTTopAdInfo.getNetworkFirmId());
                AdFormat adFormat = AdFormat.TYPE_OPEN;
                String uxJs = provider.uxJs;
                Object result;
                try {
                    result = BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReportBidCoroutine(aTSplashAd2, adFormat, uxJs, iMapNetworkFirmId, bidPrice, z2, null));
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            }
        } else {
            provider.reportError(2, "load failed");
        }
    }

    @Override
    public final void onAdLoadTimeout() {
        // No error is reported here; the task's own load timeout ends the load.
    }

    @Override
    public final void onAdClick(ATAdInfo aTAdInfo) {
        this.provider.notifyClick();
    }

    @Override
    public final void onAdDismiss(ATAdInfo aTAdInfo, ATSplashAdExtraInfo aTSplashAdExtraInfo) {
        TradPlusSplashAd provider = this.provider;
        // The container is hidden before notifyClose, so it is already gone when close listeners
        // run.
        View view = provider.splashContainer;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        provider.notifyClose();
    }

    @Override
    public final void onAdShow(ATAdInfo aTAdInfo) {
        TradPlusSplashAd provider = this.provider;
        provider.notifyShow();
        // Revenue is built from the shown ad's info by ATHelper.buildAdRevenue and reported after
        // notifyShow.
        provider.reportRevenue(ATHelper.buildAdRevenue(aTAdInfo));
    }

    @Override
    public final void onDeeplinkCallback(ATAdInfo aTAdInfo, boolean z) {
    }

    @Override
    public final void onNoAdError(AdError adError) {
        TradPlusSplashAd provider = this.provider;
        // The code stays 100 unless the SDK gives a numeric code. For example, "4001" gives 4001,
        // while "abc" or a null code keeps 100.
        int errorCode = 100;
        if (adError != null) {
            try {
                String code = adError.getCode();
                if (code != null) {
                    errorCode = Integer.parseInt(code);
                }
            } catch (Exception ignored) {
            }
        }
        provider.reportError(errorCode, adError != null ? adError.getDesc() : null);
    }
}
