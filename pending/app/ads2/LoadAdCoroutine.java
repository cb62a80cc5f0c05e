/*
 * Kotlin coroutine body that, when started, calls loadSplash on the captured SplashLoader with the
 * stored ad unit, extras map and source string, then completes with Unit. It never suspends:
 * invokeSuspend runs straight through. create copies the four captured values into a new instance
 * bound to the given continuation, and invoke builds that instance and runs it at once.
 */
package app.ads2;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class LoadAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String adUnit;
    public final HashMap extras;
    public final String source;
    public final SplashLoader target;

    public LoadAdCoroutine(SplashLoader loader, String paramString1, HashMap paramHashMap, String paramString2, Continuation paramContinuation2) {
        super(2, paramContinuation2);
        this.target = loader;
        this.adUnit = paramString1;
        this.extras = paramHashMap;
        this.source = paramString2;
    }

    public final Continuation create(Object paramObject, Continuation paramContinuation2) {
        // The scope argument is only cast in invoke; the new instance carries nothing from it.
        return (Continuation) new LoadAdCoroutine(this.target, this.adUnit, this.extras, this.source, paramContinuation2);
    }

    public final Object invoke(Object paramObject1, Object paramObject2) {
        return ((LoadAdCoroutine) create((CoroutineScope) paramObject1, (Continuation) paramObject2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object paramObject) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when the value it was resumed with carries a failure, so
        // loadSplash is skipped if the coroutine was started with an exception.
        ResultKt.throwOnFailure(paramObject);
        this.target.loadSplash(this.adUnit, this.extras, this.source);
        return Unit.INSTANCE;
    }
}
