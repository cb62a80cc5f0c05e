/*
 * Handles the outcome of an AdMob interstitial load for one AdmobInterstitialAdapter and ad unit.
 * On failure it records the bid price in MmkvBidCache when one was set, then notifies the error.
 * On success it stores the ad and its loaded ad source and records the response in the adapter's
 * price tracker. It then picks the price to report and notifies progress, network index and
 * completion in that order. Last, it launches ReportPriceCoroutine to report that price in the
 * background.
 */
package app.ads2;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads2.AdMobPriceTracker;
import app.ads2.PriceFormat;

import java.util.HashMap;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class AdMobInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdmobInterstitialAdapter adHandler;
    public final String adUnitId;

    public AdMobInterstitialLoadCallback(AdmobInterstitialAdapter adHandler, String str) {
        this.adHandler = adHandler;
        this.adUnitId = str;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdmobInterstitialAdapter admobInterstitialAdapter = this.adHandler;
        double d3 = admobInterstitialAdapter.price;
        // The adapter price starts at -1, so only a parsed bid price above this tiny threshold
        // counts as a real bid worth recording.
        if (d3 > 1.0E-9d) {
            String adUnitId = this.adUnitId;
            Double dValueOf = Double.valueOf(d3);
            HashMap hashMap = MmkvBidCache.cache;
            MmkvBidCache.recordLoadFailure(dValueOf.doubleValue(), adUnitId);
        }
        admobInterstitialAdapter.notifyError(loadAdError.getCode(), loadAdError.getMessage());
    }

    @Override
    public final void onAdLoaded(InterstitialAd obj) {
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        AdmobInterstitialAdapter admobInterstitialAdapter = this.adHandler;
        admobInterstitialAdapter.interstitialAd = interstitialAd;
        ResponseInfo responseInfo;
        AdapterResponseInfo loadedAdapterResponseInfo;
        String adSourceId;
        // Any null along the response chain leaves the source id empty, and that empty id still
        // feeds lookupNetworkId below.
        if (interstitialAd == null || (responseInfo = interstitialAd.getResponseInfo()) == null
                || (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) == null
                || (adSourceId = loadedAdapterResponseInfo.getAdSourceId()) == null) {
            adSourceId = "";
        }
        admobInterstitialAdapter.adSourceId = adSourceId;
        ResponseInfo responseInfo2 = interstitialAd.getResponseInfo();
        String adUnitId = this.adUnitId;
        AdMobPriceTracker prefProperty = admobInterstitialAdapter.priceTracker;
        prefProperty.record(adUnitId, adSourceId, responseInfo2);
        Double d3 = (Double) prefProperty.value;
        // Uses the tracker's value when it has one, otherwise the price cached for this ad unit.
        double dD = d3 != null ? d3.doubleValue() : PriceCache.getPrice(adUnitId);
        double d4 = admobInterstitialAdapter.price;
        // Report the higher of the bid price and the known price
        if (d4 > 1.0E-9d) {
            MmkvBidCache.recordLoadSuccess(d4, adUnitId);
            admobInterstitialAdapter.ecpm = PriceFormat.fromPrice(admobInterstitialAdapter.price);
            double d5 = admobInterstitialAdapter.price;
            // For example, a bid of 2.5 against a known 1.8 reports 2.5, while a bid of 1.5
            // against 1.8 reports 1.8.
            if (d5 > dD) {
                admobInterstitialAdapter.notifyProgress(d5);
                dD = d5;
            } else {
                admobInterstitialAdapter.notifyProgress(dD);
            }
        } else if (dD > 1.0E-9d) {
            admobInterstitialAdapter.notifyProgress(dD);
        } else {
            // With neither price positive the reported price is forced to zero, so a negative
            // cached value never reaches the report.
            dD = 0.0d;
        }
        double d6 = dD;
        admobInterstitialAdapter.notifyIndex(AdRequestFactory.lookupNetworkId(admobInterstitialAdapter.adSourceId));
        // Completion is signalled only after progress and index, so listeners see the price and
        // network first.
        admobInterstitialAdapter.notifyCompleted();
        int networkId = AdRequestFactory.lookupNetworkId(admobInterstitialAdapter.adSourceId);
        String str = admobInterstitialAdapter.scene;
        AdFormat adFormat = AdFormat.TYPE_INTER;
        Object result;
        try {
            // Runs detached in GlobalScope, so the report is not tied to any caller's lifetime; a
            // throw from launch itself is turned into a failure result.
            result = BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReportPriceCoroutine(interstitialAd, adFormat, str, networkId, d6, null));
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
