/*
 * Coroutine body that issues the AdMob rewarded load for a RewardedAdapter, without ever
 * suspending. It builds a request from the adapter's sourceTag and calls RewardedAd.load with a
 * RewardedLoadCallback that reports back to the same adapter. create rebuilds the lambda with the
 * captured placement, adapter and context, and invoke runs it immediately.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class RewardedLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String placementId;
    public final RewardedAdapter owner;
    public final Context context;

    public RewardedLoadCoroutine(String placementId, RewardedAdapter owner, Context context, Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        this.placementId = placementId;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        RewardedAdapter owner = this.owner;
        Context context = this.context;
        return new RewardedLoadCoroutine(placementId, owner, context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RewardedLoadCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        RewardedAdapter owner = this.owner;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumed result is rethrown before any request is built.
        ResultKt.throwOnFailure(value);
        // Any throwable from building the request or starting the load becomes error -10007, so
        // the adapter still gets a result. Errors that arrive later go through the callback.
        try {
            AtomicBoolean initialized = AdRequestFactory.initialized;
            // The request depends on sourceTag, which RewardedAdapter.load sets before it launches
            // this coroutine.
            AdRequest request = AdRequestFactory.buildRequest(owner.sourceTag);
            RewardedAd.load(
                    this.context,
                    placementId,
                    request,
                    new RewardedLoadCallback(owner, placementId));
        } catch (Throwable e) {
            owner.notifyError(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
