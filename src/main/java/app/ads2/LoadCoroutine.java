/*
 * Coroutine body that calls TradPlusInterstitial.loadInterstitial with a stored placement id,
 * extras map and ad type, so the load can run inside a launched coroutine. It never suspends: it
 * rethrows a failed resume result, and otherwise it finishes in one step and returns Unit.
 */
package app.ads2;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;


public final class LoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TradPlusInterstitial adapter;
    public final HashMap extras;
    public final String adType;
    public final String placementId;

    public LoadCoroutine(TradPlusInterstitial tradPlusInterstitial, String placementId, HashMap extras, String adType, Continuation continuation) {
        super(2, continuation);
        this.adapter = tradPlusInterstitial;
        this.placementId = placementId;
        this.extras = extras;
        this.adType = adType;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadCoroutine(this.adapter, this.placementId, this.extras, this.adType, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        this.adapter.loadInterstitial(this.placementId, this.extras, this.adType);
        return Unit.INSTANCE;
    }
}
