/*
 * Reports progress 15 to the stored FileTransController once, as a coroutine body. invoke clones
 * the lambda through create, runs the clone's invokeSuspend on the calling thread with Unit, and
 * returns Unit, so the update happens before invoke returns.
 */
package app.support;

import kotlinx.coroutines.CoroutineScope;
import app.filetrans.FileTransController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SetCount15Coroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The controller that receives the value 15, shared with each copy that create makes.
     */
    public final FileTransController service;

    public SetCount15Coroutine(FileTransController fileTransController, Continuation continuation2) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation2);
        this.service = fileTransController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Only service carries over; the scope argument is dropped.
        return new SetCount15Coroutine(this.service, continuation2);
    }

    /**
     * Returns Unit.INSTANCE regardless of what invokeSuspend returns; obj and obj2 must be CoroutineScope and Continuation.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SetCount15Coroutine setCount15Coroutine = (SetCount15Coroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setCount15Coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown, so onTransProgress is skipped.
        ResultKt.throwOnFailure(obj);
        // The constant 15 is passed; no caller input changes it.
        this.service.onTransProgress(15);
        return Unit.INSTANCE;
    }
}
