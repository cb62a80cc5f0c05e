/*
 * Coroutine body that logs a bid for AdPlatform.PLATFORM_TOPON. It gets the AdNetworkFactory from
 * AdNetworkProvider.factory and asks it for a BidInfo built from the captured source and format.
 * When one is returned, it passes it to CompatUtils.logCreativeBundle with the placement id, the
 * format value, the id 26, the rank, the price and the bidding flag. create copies every captured
 * value into a new instance for the given continuation.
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

public final class ReportBidCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String placementId;
    public final AdFormat format;
    public final boolean isBidding;
    public final double price;
    public final int rank;
    public final Object source;

    public ReportBidCoroutine(Object source, AdFormat format, String placementId, int rank, double price, boolean isBidding, Continuation completion) {
        super(2, completion);
        this.source = source;
        this.format = format;
        this.placementId = placementId;
        this.rank = rank;
        this.price = price;
        this.isBidding = isBidding;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume rethrows here, so nothing is logged.
        ResultKt.throwOnFailure(result);
        AdPlatform platform = AdPlatform.PLATFORM_TOPON;
        AdFormat format = this.format;
        BidInfo creativeInfo = ((AdNetworkFactory) AdNetworkProvider.factory.getValue()).createAdapter(this.source, platform, format);
        // A null BidInfo skips logging; the body still completes with Unit.
        if (creativeInfo != null) {
            Integer obj = new Integer(this.rank);
            double n = this.price;
            boolean isBidding = this.isBidding;
            CompatUtils.logCreativeBundle(creativeInfo, this.placementId, format.value, 26, obj, n, isBidding);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        double price = this.price;
        boolean isBidding = this.isBidding;
        return new ReportBidCoroutine(this.source, this.format, this.placementId, this.rank, price, isBidding, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope scope1 = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        // invokeSuspend never suspends, so this call runs the whole body and returns Unit.
        return ((ReportBidCoroutine) create(scope1, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
