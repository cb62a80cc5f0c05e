/*
 * Starts a service through ServiceStarter as a one-step coroutine body, after reading the running
 * flag of ForegroundService. invoke creates a fresh instance via create, runs its invokeSuspend on
 * the calling thread with Unit, and returns Unit.
 */
package app.support;

import com.easy.all.language.translate.notify.service.ForegroundService;

import kotlinx.coroutines.CoroutineScope;
import app.service.ServiceStarter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ServiceStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Unlike the other lambdas, the arity comes from the caller.
     */
    public ServiceStartCoroutine(int i, Continuation continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Arity 2 is always used for copies, whatever value the original was built with.
        return new ServiceStartCoroutine(2, continuation2);
    }

    /**
     * obj must be a CoroutineScope and obj2 a Continuation, or the casts throw ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ServiceStartCoroutine serviceStartCoroutine = (ServiceStartCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body runs immediately, and its return value is dropped.
        serviceStartCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown, so the service is not started.
        ResultKt.throwOnFailure(obj);
        boolean isActive = ForegroundService.Companion.getRunning();
        // start is called on every run, with no branch on the flag that was just read.
        ServiceStarter.start();
        return Unit.INSTANCE;
    }
}
