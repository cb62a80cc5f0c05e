/*
 * Coroutine body that renders a loaded ad into a container. The owning AbstractSplashAd is asked
 * to show into the given ViewGroup using the NativeAdLayout, and a false result is reported to the
 * CachedAdLoader as show error -20012 with ERROR_AD_SHOW_CALL. create copies the captured owner,
 * activity, container, layout and loader into a new instance, and invoke builds one and runs it at
 * once.
 */
package app.ads2;

import android.app.Activity;
import android.view.ViewGroup;

import com.mitavio.sdk.api.nativead.NativeAdLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class ShowAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final NativeAdLayout adHolder;
    public final ViewGroup container;
    public final AbstractSplashAd owner;
    public final CachedAdLoader callback;

    public ShowAdCoroutine(AbstractSplashAd owner, Activity activity, ViewGroup group, NativeAdLayout adHolder, CachedAdLoader callback, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.activity = activity;
        this.container = group;
        this.adHolder = adHolder;
        this.callback = callback;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        NativeAdLayout nativeAdLayout = this.adHolder;
        // Only a false return is reported; an exception from showInContainer propagates out of the
        // coroutine instead.
        if (!owner.showInContainer(container, nativeAdLayout)) {
            callback.reportShowError(-20012, "ERROR_AD_SHOW_CALL");
        }
        // The body has no suspension point and ends with Unit whenever it returns normally.
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        NativeAdLayout nativeAdLayout = this.adHolder;
        CachedAdLoader callback = this.callback;
        return new ShowAdCoroutine(this.owner, this.activity, this.container, nativeAdLayout, callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope scope1 = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        return ((ShowAdCoroutine) create(scope1, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
