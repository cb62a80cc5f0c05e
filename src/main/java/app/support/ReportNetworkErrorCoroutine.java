/*
 * Reports a network error to the stored FileTransController once, as a coroutine body. invoke
 * clones itself via create, runs the clone's invokeSuspend synchronously with Unit, and returns
 * Unit, so the error is delivered before invoke returns.
 */
package app.support;

import android.accounts.NetworkErrorException;
import kotlinx.coroutines.CoroutineScope;
import app.filetrans.FileTransController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ReportNetworkErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The controller that receives the error, shared with every copy made by create.
     */
    public final FileTransController service;

    public ReportNetworkErrorCoroutine(FileTransController fileTransController, Continuation continuation2) {
        super(2, continuation2);
        this.service = fileTransController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Only service is carried to the new instance; obj is ignored.
        return new ReportNetworkErrorCoroutine(this.service, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a CoroutineScope and obj2 a Continuation, or these casts throw
        // ClassCastException.
        ReportNetworkErrorCoroutine reportNetworkErrorCoroutine = (ReportNetworkErrorCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        reportNetworkErrorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown, and onTransError is not called.
        ResultKt.throwOnFailure(obj);
        // A new exception with no message is built on each run.
        this.service.onTransError(new NetworkErrorException());
        return Unit.INSTANCE;
    }
}
