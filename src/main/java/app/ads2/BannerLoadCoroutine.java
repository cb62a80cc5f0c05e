/*
 * A coroutine body that calls BannerAdapter4.loadBanner with the placement, parameters and config
 * key it captured, then finishes with Unit without ever suspending. create copies the captured
 * values into a fresh instance bound to the given continuation, and invoke runs that instance's
 * invokeSuspend immediately.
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

public final class BannerLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BannerAdapter4 banner;
    public final String placementId;
    public final boolean useCache;
    public final HashMap params;
    public final String configKey;

    public BannerLoadCoroutine(BannerAdapter4 banner, String placementId, boolean useCache, HashMap params, String configKey, Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        this.banner = banner;
        this.placementId = placementId;
        this.useCache = useCache;
        this.params = params;
        this.configKey = configKey;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        HashMap params = this.params;
        String placementId = this.placementId;
        boolean useCache = this.useCache;
        return new BannerLoadCoroutine(banner, placementId, useCache, params, configKey, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope is only cast; the body starts with Unit as its input.
        return ((BannerLoadCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumed result is rethrown before any loading happens.
        ResultKt.throwOnFailure(value);
        HashMap params = this.params;
        // loadBanner runs on whatever dispatcher the launching code chose.
        banner.loadBanner(placementId, params, configKey);
        return Unit.INSTANCE;
    }
}
