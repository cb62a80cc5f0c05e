/*
 * Suspend lambda that restarts an AdRequestLoaderAlt's retry timer and then shows an interstitial
 * adapter in an activity, reporting a show failure back to the loader. The loader, activity and
 * adapter are fixed at construction, and create copies them into each new instance. invoke runs
 * the body once with Unit, and the body never suspends.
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

public final class ScheduledShowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final AbstractInterstitialAd adapter;
    public final AdRequestLoaderAlt loader;

    public ScheduledShowCoroutine(AdRequestLoaderAlt adRequestLoaderAlt, Activity activity, AbstractInterstitialAd abstractInterstitialAd, Continuation continuation) {
        super(2, continuation);
        this.loader = adRequestLoaderAlt;
        this.activity = activity;
        this.adapter = abstractInterstitialAd;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Activity activity = this.activity;
        AbstractInterstitialAd abstractInterstitialAd = this.adapter;
        return new ScheduledShowCoroutine(loader, activity, abstractInterstitialAd, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScheduledShowCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AdRequestLoaderAlt adRequestLoaderAlt = loader;
        // The old timer is handled by cancelRetryTimer before retryTimer points to a new Timer.
        adRequestLoaderAlt.cancelRetryTimer();
        adRequestLoaderAlt.retryTimer = new Timer();
        Timer timer = adRequestLoaderAlt.retryTimer;
        // The AdTimeoutTask, in variant 1, runs once after retryIntervalMillis. It is armed before
        // show is called, so it also covers a show that never reports back.
        timer.schedule(new AdTimeoutTask(adRequestLoaderAlt, 1), adRequestLoaderAlt.retryIntervalMillis);
        String appKey = AdConfigStore.appKey;
        AbstractInterstitialAd abstractInterstitialAd = adapter;
        // A false return from show is reported to the loader as -20012, ERROR_AD_SHOW_CALL, while
        // the timer stays scheduled.
        if (!abstractInterstitialAd.show(activity)) {
            adRequestLoaderAlt.onLoadError(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }
}
