/*
 * A Kotlin suspend lambda that, when run, sets the controller's flag to true and ends without
 * suspending. The mode field picks one of two branches. create and invoke carry mode into each new
 * instance, but both branches of invokeSuspend do the same thing, so mode does not change the
 * result. invoke builds a fresh instance for the given continuation and runs its body at once with
 * Unit as the resumed value.
 */
package app.ads2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SetFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;
    public final AppsFlyerInit controller;

    public SetFlagCoroutine(AppsFlyerInit controller, Continuation completion, int mode) {
        super(2, completion);
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Mode 0 is copied as 0 and any other mode becomes 1 in the copy; for example, a mode of 5
        // gives a copy with mode 1.
        switch (mode) {
            case 0:
                return new SetFlagCoroutine(controller, completion, 0);
            default:
                return new SetFlagCoroutine(controller, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        switch (mode) {
            case 0:
                {
                    CoroutineScope coroutineScope = (CoroutineScope) scope;
                    Continuation continuation = (Continuation) completion;
                    return new SetFlagCoroutine(controller, continuation, 0).invokeSuspend(Unit.INSTANCE);
                }
            default:
                {
                    CoroutineScope coroutineScope = (CoroutineScope) scope;
                    Continuation continuation = (Continuation) completion;
                    return new SetFlagCoroutine(controller, continuation, 1).invokeSuspend(Unit.INSTANCE);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppsFlyerInit appsFlyerInit = controller;
        switch (mode) {
            case 0:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // throwOnFailure rethrows the exception held in a failed Result, so the flag
                    // is set only when the coroutine starts normally.
                    ResultKt.throwOnFailure(result);
                    appsFlyerInit.flag.set(true);
                    // The body never suspends, so it returns Unit rather than the
                    // COROUTINE_SUSPENDED marker held in the local above.
                    return Unit.INSTANCE;
                }
            default:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    appsFlyerInit.flag.set(true);
                    return Unit.INSTANCE;
                }
        }
    }
}
