/*
 * Marks an ad session as failed from inside a coroutine. When it runs, it reads the session held
 * by the captured AppsFlyerInit's omHolder and, if there is one, passes OM_FAILED to reportStatus.
 * invoke builds a fresh copy through create and runs it at once, without suspending.
 */
package app.ads2;

import app.ads2.OmAdInfo;
import app.ads2.OmState;
import app.ads2.OmSession;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class AdFailureReporterB extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppsFlyerInit init;
    public final BaseAdTask task;
    public final int index;
    public final String name;

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((AdFailureReporterB) create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    public AdFailureReporterB(AppsFlyerInit h, BaseAdTask t, int i, String str, Continuation continuation) {
        // Arity 2 matches Function2: a coroutine scope and a continuation.
        super(2, continuation);
        this.init = h;
        this.task = t;
        this.index = i;
        this.name = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AdFailureReporterB(this.init, this.task, this.index, this.name, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke passes Unit, but a failure result would be rethrown here before any status is
        // sent.
        ResultKt.throwOnFailure(obj);
        OmSession session = this.init.omHolder.session;
        // If no session exists yet, nothing is reported and the coroutine still ends with Unit.
        if (session != null) {
            OmState status = OmState.OM_FAILED;
            OmAdInfo adInfo = this.task.adInfo;
            session.reportStatus(status);
        }
        return Unit.INSTANCE;
    }
}
