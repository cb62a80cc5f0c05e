/*
 * Receives app-open load results for one ad unit and writes them into an AdMobAppOpenProvider. On
 * failure it passes any positive provider price to MmkvBidCache.recordWinPrice, then the error
 * code and message to onLoadFailed. On success it stores the ad and its source id and records the
 * response in the bid tracker. It then picks an eCPM from the provider's price and an average,
 * sets the network id, calls notifyLoaded and launches a ReportPriceCoroutine with the chosen
 * price.
 */
package app.ads2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads2.AdMobPriceTracker;
import app.ads2.PriceFormat;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdMobAppOpenProvider provider;
    public final String adUnitId;

    public AppOpenLoadCallback(AdMobAppOpenProvider adMobAppOpenProvider, String str) {
        this.provider = adMobAppOpenProvider;
        this.adUnitId = str;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdMobAppOpenProvider adMobAppOpenProvider = this.provider;
        double d = adMobAppOpenProvider.price;
        // 1.0E-9 stands for zero: a price at or below it counts as unset and is not cached.
        if (d > 1.0E-9d) {
            HashMap hashMap = MmkvBidCache.cache;
            MmkvBidCache.recordWinPrice(d, this.adUnitId);
        }
        adMobAppOpenProvider.onLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
    }

    @Override
    public final void onAdLoaded(AppOpenAd obj) {
        AppOpenAd appOpenAd = (AppOpenAd) obj;
        AdMobAppOpenProvider adMobAppOpenProvider = this.provider;
        adMobAppOpenProvider.appOpenAd = appOpenAd;
        // Any missing link in the response chain yields null, which becomes an empty source id
        // below.
        String adSourceId = (appOpenAd == null || appOpenAd.getResponseInfo() == null || appOpenAd.getResponseInfo().getLoadedAdapterResponseInfo() == null) ? null : appOpenAd.getResponseInfo().getLoadedAdapterResponseInfo().getAdSourceId();
        if (adSourceId == null) {
            adSourceId = "";
        }
        adMobAppOpenProvider.requestKey = adSourceId;
        AdMobPriceTracker bidTracker = adMobAppOpenProvider.bidTracker;
        bidTracker.record(this.adUnitId, adSourceId, appOpenAd.getResponseInfo());
        Double d = (Double) bidTracker.price;
        // The tracker's price, when present, wins over the cached average for this ad unit.
        double averagePrice = d != null ? d.doubleValue() : PriceCache.getAveragePrice(this.adUnitId);
        double d2 = adMobAppOpenProvider.price;
        // With a positive provider price, the eCPM is the larger of that price and the average,
        // and averagePrice takes that value for the report. Price 2.0 with average 1.5 gives 2.0;
        // price 1.0 with average 1.5 gives 1.5. Without a provider price, a positive average is
        // used; otherwise no eCPM is set and 0.0 is reported.
        if (d2 > 1.0E-9d) {
            MmkvBidCache.recordLossPrice(d2, this.adUnitId);
            adMobAppOpenProvider.lastPrice = PriceFormat.round(adMobAppOpenProvider.price);
            if (adMobAppOpenProvider.price > averagePrice) {
                adMobAppOpenProvider.setEcpm(adMobAppOpenProvider.price);
                averagePrice = adMobAppOpenProvider.price;
            } else {
                adMobAppOpenProvider.setEcpm(averagePrice);
            }
        } else if (averagePrice > 1.0E-9d) {
            adMobAppOpenProvider.setEcpm(averagePrice);
        } else {
            averagePrice = 0.0d;
        }
        AtomicBoolean initialized = AdRequestFactory.initialized;
        // The network id is derived from requestKey and set before notifyLoaded runs.
        adMobAppOpenProvider.setNetworkId(AdRequestFactory.lookupNetworkId(adMobAppOpenProvider.requestKey));
        adMobAppOpenProvider.notifyLoaded();
        int lookupNetworkId = AdRequestFactory.lookupNetworkId(adMobAppOpenProvider.requestKey);
        AdFormat adFormat = AdFormat.TYPE_OPEN;
        String str = adMobAppOpenProvider.currency;
        Object outcome;
        // An exception thrown by launch is caught and wrapped as a Result failure, so onAdLoaded
        // returns normally after notifyLoaded.
        try {
            Result.Companion logTag = Result.Companion;
            outcome = BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReportPriceCoroutine(appOpenAd, adFormat, str, lookupNetworkId, averagePrice, null));
        } catch (Throwable th) {
            Result.Companion logTag2 = Result.Companion;
            outcome = ResultKt.createFailure(th);
        }
        Throwable failure = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
    }
}
