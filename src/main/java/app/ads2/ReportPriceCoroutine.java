/*
 * Coroutine body that logs a price for AdPlatform.PLATFORM_ADMOB. The AdNetworkFactory from
 * AdNetworkProvider.factory builds a BidInfo from the captured source and format. A non-null
 * result goes to CompatUtils.logCreativeBundle with the placement id, the format value, the id 4,
 * the rank, the price and a bidding flag of false. create copies the captured values into a new
 * instance, and invoke builds and runs one in a single call.
 */
package app.ads2;

import app.util2.CompatUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class ReportPriceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String placementId;
    public final AdFormat format;
    public final double price;
    public final int rank;
    public final Object source;

    public ReportPriceCoroutine(Object source, AdFormat format, String placementId, int rank, double price, Continuation completion) {
        super(2, completion);
        this.source = source;
        this.format = format;
        this.placementId = placementId;
        this.rank = rank;
        this.price = price;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Unlike ReportBidCoroutine, no bidding flag is captured; false is always logged.
        AdPlatform platform = AdPlatform.PLATFORM_ADMOB;
        AdFormat format = this.format;
        BidInfo creativeInfo = ((AdNetworkFactory) AdNetworkProvider.factory.getValue()).createAdapter(this.source, platform, format);
        // A null BidInfo skips logging and still completes with Unit.
        if (creativeInfo != null) {
            Integer obj = new Integer(this.rank);
            String placementId = this.placementId;
            double price = this.price;
            CompatUtils.logCreativeBundle(creativeInfo, placementId, format.value, 4, obj, price, false);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        int rank = this.rank;
        double price = this.price;
        return new ReportPriceCoroutine(this.source, this.format, this.placementId, rank, price, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope scope1 = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        // No suspension point exists, so the body finishes within this call.
        return ((ReportPriceCoroutine) create(scope1, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
