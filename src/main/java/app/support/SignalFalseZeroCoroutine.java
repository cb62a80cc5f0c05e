/*
 * Passes false and the long 0 to the stored ActionHandler once, as a coroutine body. invoke
 * creates a new instance through create, drives its invokeSuspend directly with Unit, and returns
 * Unit, so the handler has run before invoke returns.
 */
package app.support;

import kotlinx.coroutines.CoroutineScope;
import app.ui.weather.ActionHandler;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SignalFalseZeroCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The handler called on each run, shared by every copy that create returns.
     */
    public final ActionHandler callback;

    public SignalFalseZeroCoroutine(ActionHandler actionHandler, Continuation continuation2) {
        // Arity 2 matches the two arguments that invoke accepts.
        super(2, continuation2);
        this.callback = actionHandler;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // The scope argument is ignored, and callback is the only state that is copied.
        return new SignalFalseZeroCoroutine(this.callback, continuation2);
    }

    /**
     * obj must be a CoroutineScope and obj2 a Continuation, or the casts throw; Unit.INSTANCE is returned either way.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SignalFalseZeroCoroutine signalFalseZeroCoroutine = (SignalFalseZeroCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        signalFalseZeroCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown before the handler is reached.
        ResultKt.throwOnFailure(obj);
        // The arguments are fixed at Boolean.FALSE and a boxed 0L.
        this.callback.invoke(Boolean.FALSE, new Long(0L));
        return Unit.INSTANCE;
    }
}
