/*
 * Runs a stored two-argument block once, with false and the long 0, as a coroutine body. invoke
 * clones the lambda through create, runs the clone's invokeSuspend immediately with Unit, and
 * returns Unit.
 */
package app.support;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ReportFalseZeroCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The block called on every run, shared with each copy made by create.
     */
    public final Function2 block;

    public ReportFalseZeroCoroutine(Function2 function2, Continuation continuation2) {
        // Arity 2 matches the scope and continuation that invoke takes.
        super(2, continuation2);
        this.block = function2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // The scope argument is dropped, and only block is passed on.
        return new ReportFalseZeroCoroutine(this.block, continuation2);
    }

    /**
     * obj must be a CoroutineScope and obj2 a Continuation, or the casts throw; Unit.INSTANCE is returned either way.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ReportFalseZeroCoroutine reportFalseZeroCoroutine = (ReportFalseZeroCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body runs right away on the caller's thread.
        reportFalseZeroCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown before block is called.
        ResultKt.throwOnFailure(obj);
        // The arguments are fixed: false, and 0 boxed as a Long.
        this.block.invoke(Boolean.FALSE, new Long(0L));
        return Unit.INSTANCE;
    }
}
