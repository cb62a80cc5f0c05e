package app.ads2;

import android.app.Activity;
import android.view.ViewGroup;

import adview.NativeAdLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Asks the owner to show the ad in the container. If showInContainer returns false, the failure is
 * reported through the callback as -20012 ERROR_AD_SHOW_CALL.
 */
public final class ShowAdCoroutine extends rb.h_2 implements Function2 {
    public final Activity activity;
    public final NativeAdLayout adHolder;
    public final ViewGroup container;
    public final AbstractSplashAd owner;
    public final CachedAdLoader callback;

    public ShowAdCoroutine(AbstractSplashAd owner, Activity activity, ViewGroup group, NativeAdLayout adHolder, CachedAdLoader callback, pb.c_2 completion) {
        this.owner = owner;
        this.activity = activity;
        this.container = group;
        this.adHolder = adHolder;
        this.callback = callback;
        super(2, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        qb.a_2 suspended = qb.a_2.COROUTINE_SUSPENDED;
        d4.g_2.J(result);
        NativeAdLayout nativeAdLayout = this.adHolder;
        if (!owner.showInContainer(container, nativeAdLayout)) {
            callback.reportShowError(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.a;
    }

    @Override
    public final pb.c_2 create(Object value, pb.c_2 completion) {
        NativeAdLayout nativeAdLayout = this.adHolder;
        CachedAdLoader callback = this.callback;
        return new ShowAdCoroutine(this.owner, this.activity, this.container, nativeAdLayout, callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Lb.E_2 scope1 = (Lb.E_2) scope;
        pb.c_2 continuation = (pb.c_2) completion;
        return ((ShowAdCoroutine) create(scope1, continuation)).invokeSuspend(Unit.a);
    }
}
