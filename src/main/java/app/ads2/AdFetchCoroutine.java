/*
 * Suspend lambda that asks the shared AdNetworkFactory for an adapter for one ad unit and format
 * on the TradPlus platform. If one comes back, it logs the adapter with its source id, order, eCPM
 * and bidding flag through CompatUtils.logCreativeBundle. All inputs are fixed at construction.
 * create copies them into a new instance for each continuation, and invoke runs the body once with
 * Unit, which never suspends.
 */
package app.ads2;

import app.util2.CompatUtils;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class AdFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String adSourceId;
    public final AdFormat source;
    public final int sortOrder;
    public final Object adUnitKey;
    public final double ecpm;
    public final boolean isBidding;

    public AdFetchCoroutine(Object adUnitKey, AdFormat source, String adSourceId, int sortOrder, double ecpm, boolean isBidding, Continuation completion) {
        super(2, completion);
        this.adUnitKey = adUnitKey;
        this.source = source;
        this.adSourceId = adSourceId;
        this.sortOrder = sortOrder;
        this.ecpm = ecpm;
        this.isBidding = isBidding;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        double ecpm = this.ecpm;
        boolean isBidding = this.isBidding;
        return new AdFetchCoroutine(adUnitKey, source, adSourceId, sortOrder, ecpm, isBidding, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AdFetchCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if started with a failed Result, before any adapter is asked for.
        ResultKt.throwOnFailure(result);
        Lazy ald = AdNetworkProvider.factory;
        AdPlatform platform = AdPlatform.PLATFORM_TRADPLUS;
        app.ads2.AdFormat format = this.source;
        // The factory is built lazily on the first getValue. When createAdapter returns null,
        // nothing is logged and the lambda still ends with Unit.
        BidInfo creative = ((AdNetworkFactory) AdNetworkProvider.factory.getValue()).createAdapter(adUnitKey, platform, format);
        if (creative != null) {
            Integer num = new Integer(sortOrder);
            double ecpm = this.ecpm;
            boolean isBidding = this.isBidding;
            // The format's id and the constant 22 are passed through unchanged, with sortOrder
            // boxed as an Integer.
            CompatUtils.logCreativeBundle(creative, adSourceId, format.id, 22, num, ecpm, isBidding);
        }
        return Unit.INSTANCE;
    }
}
