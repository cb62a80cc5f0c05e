/*
 * Handles the AdMob rewarded load result for a RewardedAdapter. On failure, it records any
 * submitted price as a win price for the placement and forwards the error. On success, it stores
 * the ad and its source id and updates the price tracker. It picks a price to report from the
 * submitted price and the tracker's or cached average price, reports the network index and
 * completion, and launches a ReportPriceCoroutine with that price.
 */
package app.ads2;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads2.AdMobPriceTracker;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {

    public final String placementId;
    public final RewardedAdapter owner;

    public RewardedLoadCallback(RewardedAdapter owner, String placementId) {
        this.placementId = placementId;
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        RewardedAdapter owner = this.owner;
        double price = owner.price;
        // Only a submitted price above 1e-9 is recorded; the default of -1 skips this step.
        if (price > 1.0E-9d) {
            HashMap cache = MmkvBidCache.cache;
            MmkvBidCache.recordWinPrice(price, this.placementId);
        }
        owner.notifyError(error.getCode(), error.getMessage());
    }

    @Override
    public final void onAdLoaded(RewardedAd value) {
        RewardedAd ad = (RewardedAd) value;
        RewardedAdapter owner = this.owner;
        owner.rewardedAd = ad;

        ResponseInfo info;
        AdapterResponseInfo loaded;
        String sourceId;
        // A missing link anywhere from the ad to its source id yields an empty source id.
        if (ad == null || (info = ad.getResponseInfo()) == null
                || (loaded = info.getLoadedAdapterResponseInfo()) == null
                || (sourceId = loaded.getAdSourceId()) == null) {
            sourceId = "";
        }
        owner.adSourceId = sourceId;

        ResponseInfo responseInfo = ad.getResponseInfo();
        AdMobPriceTracker tracker = owner.priceTracker;
        tracker.update(this.placementId, sourceId, responseInfo);

        // After update, the tracker's value is the reference price; without one, the placement's
        // cached average is used.
        Double raw = (Double) tracker.value;
        double deviceAvg;
        if (raw != null) {
            deviceAvg = raw.doubleValue();
        } else {
            String placementId = this.placementId;
            deviceAvg = PriceCache.getAveragePrice(placementId);
        }
        double won;
        double submitted = owner.price;
        double finalPrice;
        // The larger of the submitted and reference prices is reported. Example: submitted 2.0
        // with reference 1.5 records 2.0 as a loss price and reports 2.0. Submitted -1 with
        // reference 1.5 reports 1.5. With both at or below 1e-9, nothing is reported and 0.0 goes
        // to the price report.
        if (submitted > 1.0E-9d) {
            String placementId = this.placementId;
            MmkvBidCache.recordLossPrice(submitted, placementId);
            won = owner.price;
            if (won > deviceAvg) {
                owner.notifyProgress(won);
                finalPrice = won;
            } else {
                owner.notifyProgress(deviceAvg);
                finalPrice = deviceAvg;
            }
        } else {
            if (deviceAvg > 1.0E-9d) {
                owner.notifyProgress(deviceAvg);
                finalPrice = deviceAvg;
            } else {
                finalPrice = 0.0d;
            }
        }

        AtomicBoolean initialized = AdRequestFactory.initialized;

        int networkId0 = AdRequestFactory.lookupNetworkId(owner.adSourceId);
        // The index is reported before completion, so listeners already know the source when
        // completion arrives.
        owner.notifyIndex(networkId0);

        owner.notifyCompleted();

        int networkId = AdRequestFactory.lookupNetworkId(owner.adSourceId);
        AdFormat format = AdFormat.TYPE_REWARD;
        String configKey = owner.configKey;
        Object launched;
        // A failure to launch is captured as a Result failure instead of escaping the SDK
        // callback.
        try {
            Result.Companion companion = Result.Companion;
            launched = BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new ReportPriceCoroutine(ad, format, configKey, networkId, finalPrice, null));
        } catch (Throwable exc) {
            Result.Companion companion = Result.Companion;
            launched = ResultKt.createFailure(exc);
        }
        Throwable failure = launched instanceof Result.Failure ? ((Result.Failure) launched).exception : null;
    }
}
