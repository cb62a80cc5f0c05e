/*
 * Suspend lambda that shows a splash-type adapter inside a given ViewGroup of a FragmentActivity.
 * If showInFragment returns false, it reports error -20012, ERROR_AD_SHOW_CALL, to the
 * BannerAdapter3 callback. Unlike the scheduled show lambdas, it starts no timer. create copies
 * the four inputs into a new instance, and invoke runs the body once without suspending.
 */
package app.ads2;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ShowInContainerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AbstractSplashAd adLoader;
    public final BannerAdapter3 callback;
    public final ViewGroup container;
    public final FragmentActivity fragmentManager;

    public ShowInContainerCoroutine(AbstractSplashAd adLoader, FragmentActivity fragmentManager, ViewGroup container, BannerAdapter3 callback, Continuation completion) {
        super(2, completion);
        this.adLoader = adLoader;
        this.fragmentManager = fragmentManager;
        this.container = container;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        BannerAdapter3 callback = this.callback;
        return new ShowInContainerCoroutine(adLoader, fragmentManager, container, callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowInContainerCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if started with a failed Result, before the adapter is asked to show.
        ResultKt.throwOnFailure(result);
        ViewGroup viewGroup = container;
        // Only a false return counts as a failure; a true return leaves the callback untouched.
        if (!adLoader.showInFragment(fragmentManager, viewGroup)) {
            callback.reportError(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }
}
