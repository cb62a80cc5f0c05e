/*
 * One coroutine body class whose state number, fixed at construction, picks the action it runs
 * against its AdLoader. The coroutine machinery calls create to bind a fresh copy to a
 * continuation and invoke to run it, and invoke does both in one step. None of the bodies
 * suspends: each rethrows a failed incoming result, acts on the loader's adapter or scheduling,
 * and returns Unit.
 */
package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ads2.OmState;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class BidSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 to 3 select distinct bodies; any other value behaves as 4.
     */
    public final int state;
    public final AdLoader loader;

    public BidSuspendLambda(AdLoader adLoader, Continuation continuation, int state) {
        super(2, continuation);
        this.state = state;
        this.loader = adLoader;
    }

    /**
     * Copies the state into the new instance; any value outside 0 to 3 becomes 4, which runs the
     * same default body anyway.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.state) {
            case 0:
                return new BidSuspendLambda(this.loader, continuation, 0);
            case 1:
                return new BidSuspendLambda(this.loader, continuation, 1);
            case 2:
                return new BidSuspendLambda(this.loader, continuation, 2);
            case 3:
                return new BidSuspendLambda(this.loader, continuation, 3);
            default:
                return new BidSuspendLambda(this.loader, continuation, 4);
        }
    }

    /**
     * Each branch builds a copy bound to obj2 as its continuation and runs it at once with Unit;
     * obj is only cast to CoroutineScope.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.state) {
            case 0:
                return ((BidSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((BidSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((BidSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((BidSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((BidSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AdLoader adLoader = this.loader;
        BaseAdTask adEvent;
        switch (this.state) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows when obj carries a failed Result; otherwise state 0 only
                // returns Unit.
                ResultKt.throwOnFailure(obj);
                AdCallback adCallback = adLoader.adapter;
                return Unit.INSTANCE;
            // Delivers the loaded task cached for this loader's ad unit, or null when none is
            // cached. Nothing is delivered when adapter is null.
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // The cache is keyed by the ad unit id; a miss still reaches the adapter, as
                // onResult(null).
                adEvent = adLoader.getListenerHolder().lookup(adLoader.getAdUnitId());
                if (adEvent != null) {
                    AdCallback adCallback2 = adLoader.adapter;
                    if (adCallback2 != null) {
                        OmState status = OmState.OM_SUCCESS;
                        adCallback2.onResult(adEvent);
                    }
                } else {
                    AdCallback adCallback3 = adLoader.adapter;
                    if (adCallback3 != null) {
                        OmState status2 = OmState.OM_SUCCESS;
                        adCallback3.onResult(null);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // State 2 reports no result whatever is cached: the adapter, when set, gets
                // onResult(null).
                ResultKt.throwOnFailure(obj);
                AdCallback adCallback4 = adLoader.adapter;
                if (adCallback4 != null) {
                    OmState status3 = OmState.OM_SUCCESS;
                    adCallback4.onResult(null);
                }
                return Unit.INSTANCE;
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // State 3 hands off to the loader's own scheduling with the flag true and reports
                // nothing itself.
                adLoader.scheduleCallback(true);
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                AdCallback adCallback5 = adLoader.adapter;
                return Unit.INSTANCE;
        }
    }
}
