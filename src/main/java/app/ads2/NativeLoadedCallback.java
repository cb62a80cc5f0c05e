/*
 * Acts as both the AdMob native load listener and the paid event listener for a NativeAdapter. On
 * load, it stores the ad, registers a new instance of itself as the ad's paid listener, resolves
 * the ad source id and computes a price to report. It then reports the network index and
 * completion and launches a ReportPriceCoroutine with that price. On a paid event, it fills a
 * missing source id, turns the AdValue into a BidResult2, records the bid price when it differs
 * from the submitted one, and passes the result on through notifyPaid.
 */
package app.ads2;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;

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

public final class NativeLoadedCallback implements NativeAd.OnNativeAdLoadedListener, OnPaidEventListener {

    public final NativeAdapter owner;
    public final String placementId;

    public NativeLoadedCallback(NativeAdapter owner, String placementId) {
        this.owner = owner;
        this.placementId = placementId;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdapter owner = this.owner;
        owner.nativeAd = nativeAd;

        String placementId = this.placementId;
        if (nativeAd != null) {
            // The paid listener is a separate instance that shares the same owner and placement,
            // so paid events update this owner's fields.
            nativeAd.setOnPaidEventListener(new NativeLoadedCallback(owner, placementId));
        }

        NativeAd currentAd = owner.nativeAd;
        ResponseInfo info;
        AdapterResponseInfo loaded;
        String sourceId;
        // A missing link anywhere from the ad to its source id leaves an empty string, which
        // lookupNetworkId then receives.
        if (currentAd == null || (info = currentAd.getResponseInfo()) == null
                || (loaded = info.getLoadedAdapterResponseInfo()) == null
                || (sourceId = loaded.getAdSourceId()) == null) {
            sourceId = "";
        }
        owner.adSourceId = sourceId;

        ResponseInfo responseInfo = nativeAd.getResponseInfo();
        AdMobPriceTracker tracker = owner.priceTracker;
        tracker.update(placementId, sourceId, responseInfo);

        // After update, the tracker's value is preferred as the reference price; the placement's
        // cached average is the fallback.
        Double raw = (Double) tracker.value;
        double deviceAvg;
        if (raw != null) {
            deviceAvg = raw.doubleValue();
        } else {
            deviceAvg = PriceCache.getAveragePrice(placementId);
        }
        double finalPrice;
        double submitted = owner.price;
        double won;
        // A price counts as present only above 1e-9. Example: submitted 0.5 with reference 0.3
        // records 0.5 as a loss price and reports 0.5. Submitted 0.2 with reference 0.3 reports
        // 0.3. Both at zero reports nothing and passes 0.0 on.
        if (submitted > 1.0E-9d) {
            MmkvBidCache.recordLossPrice(submitted, placementId);
            won = owner.price;
            // normalizedPrice keeps the formatted submitted price, so onPaidEvent can tell whether
            // the paid value differs.
            owner.normalizedPrice = PriceFormat.normalize(won);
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

        // The lookup repeats with the same source id, so it yields the same index reported above.
        int networkId = AdRequestFactory.lookupNetworkId(owner.adSourceId);
        AdFormat format = AdFormat.TYPE_NATIVE;
        String configKey = owner.configKey;
        Object launched;
        // A failure to launch is captured as a Result failure instead of escaping the SDK
        // callback.
        try {
            Result.Companion companion = Result.Companion;
            launched = BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new ReportPriceCoroutine(nativeAd, format, configKey, networkId, finalPrice, null));
        } catch (Throwable exc) {
            Result.Companion companion = Result.Companion;
            launched = ResultKt.createFailure(exc);
        }
        Throwable failure = launched instanceof Result.Failure ? ((Result.Failure) launched).exception : null;
    }

    @Override
    public void onPaidEvent(AdValue value) {
        NativeAdapter owner = this.owner;
        // The source id is resolved here only if the load callback left it empty.
        if (owner.adSourceId.length() == 0) {
            NativeAd nativeAd = owner.nativeAd;
            ResponseInfo info;
            AdapterResponseInfo loaded;
            String sourceId;
            if (nativeAd == null || (info = nativeAd.getResponseInfo()) == null
                    || (loaded = info.getLoadedAdapterResponseInfo()) == null
                    || (sourceId = loaded.getAdSourceId()) == null) {
                sourceId = "";
            }
            owner.adSourceId = sourceId;
        }
        AtomicBoolean initialized = AdRequestFactory.initialized;
        BidResult2 result = AdRequestFactory.extractRevenue(value, owner.priceTracker);
        // The paid price is recorded only when a positive price was submitted and its normalized
        // form differs from the submitted one. For example, submitted 1.2 and paid 1.2 after
        // normalization records nothing.
        if (owner.price > 1.0E-9d) {
            if (PriceFormat.normalize(result.price) != owner.normalizedPrice) {
                HashMap cache = MmkvBidCache.cache;
                MmkvBidCache.recordBidPrice(result.price, this.placementId);
            }
        }
        // notifyPaid runs in every case, after any recording.
        owner.notifyPaid(result);
    }
}
