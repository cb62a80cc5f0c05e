/*
 * Reports OM_FAILED to the session held by an AdSyncManager, from a coroutine body. It works the
 * same way as the AppsFlyerInit-based reporter: invoke makes a new instance through create, passes
 * Unit as the result, and the body either reports once or does nothing, then returns Unit.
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

public final class AdFailureReporterC extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdSyncManager manager;
    public final BaseAdTask task;
    public final int index;
    public final String name;

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((AdFailureReporterC) create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    public AdFailureReporterC(AdSyncManager manager, BaseAdTask task, int i, String str, Continuation continuation) {
        // Arity 2 matches the two arguments of Function2, a scope and a continuation.
        super(2, continuation);
        this.manager = manager;
        this.task = task;
        this.index = i;
        this.name = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets its own instance carrying the same captured manager, task, index and
        // name.
        return new AdFailureReporterC(this.manager, this.task, this.index, this.name, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(obj);
        OmSession session = this.manager.omHolder.session;
        // The manager's session can be null, and in that case the body returns without reporting.
        if (session != null) {
            OmState status = OmState.OM_FAILED;
            OmAdInfo adInfo = this.task.adInfo;
            session.reportStatus(status);
        }
        return Unit.INSTANCE;
    }
}
