/*
 * Reports a finished transfer to the stored FileTransController with an empty string and false, as
 * a one-shot coroutine body. invoke clones the lambda through create, runs its invokeSuspend
 * synchronously with Unit, and returns Unit.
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

public final class LogEmptyFalseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The controller that each run notifies, shared by every copy that create makes.
     */
    public final FileTransController service;

    public LogEmptyFalseCoroutine(FileTransController fileTransController, Continuation continuation2) {
        super(2, continuation2);
        this.service = fileTransController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Only the controller carries over to the copy; the scope argument is ignored.
        return new LogEmptyFalseCoroutine(this.service, continuation2);
    }

    /**
     * obj must be a CoroutineScope and obj2 a Continuation, or the casts throw; Unit.INSTANCE is returned either way.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        LogEmptyFalseCoroutine logEmptyFalseCoroutine = (LogEmptyFalseCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        logEmptyFalseCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown here, so onTransFinished is not reached.
        ResultKt.throwOnFailure(obj);
        // The empty string and false are fixed, and no caller data reaches the controller.
        this.service.onTransFinished("", false);
        return Unit.INSTANCE;
    }
}
