/*
 * Defines a suspend lambda, run in a coroutine scope, that marks the waterfall pool's OM session
 * as failed. Calling invoke builds a fresh instance through create and runs its body at once, and
 * the body returns Unit without ever suspending.
 */
package app.ads2;

import app.ads2.OmAdInfo;
import app.ads2.OmState;
import app.ads2.OmSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that sets the waterfall pool's OM session to OM_FAILED. It does nothing when the
 * pool has no session.
 */
public final class OmReportJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseAdTask $adapter;
    public final int $adType;
    public final String $placement;
    public final AdWaterfall $this_postOmTimeoutReportIfNeeded;

    /**
     * Arity 2 matches Function2's scope and continuation arguments.
     */
    public OmReportJob(AdWaterfall adWaterfall, BaseAdTask adTask, int i, String str, Continuation continuation) {
        super(2, continuation);
        this.$this_postOmTimeoutReportIfNeeded = adWaterfall;
        this.$adapter = adTask;
        this.$adType = i;
        this.$placement = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh job carrying the same waterfall, task, ad type and placement.
        return new OmReportJob(this.$this_postOmTimeoutReportIfNeeded, this.$adapter, this.$adType, this.$placement, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((OmReportJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failed Result; invoke passes Unit, so it passes.
        ResultKt.throwOnFailure(obj);
        // The session is read when the body runs, not when the job is built, so whatever session
        // the pool holds then is the one updated.
        OmSession omSession = this.$this_postOmTimeoutReportIfNeeded.adPool.omSession;
        if (omSession != null) {
            OmState state = OmState.OM_FAILED;
            OmAdInfo omInfo = this.$adapter.omInfo;
            omSession.updateState(state);
        }
        // With no suspension point, COROUTINE_SUSPENDED is never returned.
        return Unit.INSTANCE;
    }
}
