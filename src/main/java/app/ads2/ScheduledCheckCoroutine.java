/*
 * Suspend lambda that restarts a loader's retry timer and then shows a splash adapter in an
 * activity, reporting a show failure to the loader. All three inputs are fixed at construction,
 * and create copies them into each new instance. The body does not suspend.
 */
package app.ads2;

import android.app.Activity;

import java.util.Timer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ScheduledCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final AbstractSplashAd adapter;
    public final AdLoader2 checker;

    public ScheduledCheckCoroutine(AdLoader2 adLoader2, AbstractSplashAd abstractSplashAd, Activity activity, Continuation continuation) {
        super(2, continuation);
        this.checker = adLoader2;
        this.adapter = abstractSplashAd;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AbstractSplashAd abstractSplashAd = this.adapter;
        Activity activity = this.activity;
        return new ScheduledCheckCoroutine(checker, abstractSplashAd, activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScheduledCheckCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AdLoader2 adLoader2 = checker;
        // cancelRetryTimer runs before retryTimer is replaced, so the previous Timer is handled
        // before its reference is lost.
        adLoader2.cancelRetryTimer();
        adLoader2.retryTimer = new Timer();
        Timer timer = adLoader2.retryTimer;
        // The AdTimeoutTask, in variant 1, runs once after retryIntervalMillis. It is scheduled
        // before the show call, so it runs even if the show never reports back.
        timer.schedule(new AdTimeoutTask(adLoader2, 1), adLoader2.retryIntervalMillis);
        AbstractSplashAd abstractSplashAd = adapter;
        // A false return from showInActivity is reported as error -20012, ERROR_AD_SHOW_CALL, and
        // the timer stays scheduled in that case.
        if (!abstractSplashAd.showInActivity(activity)) {
            adLoader2.onLoadError(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }
}
