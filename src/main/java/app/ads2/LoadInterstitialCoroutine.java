/*
 * Starts an AdMob interstitial load for an AdmobInterstitialAdapter from inside a coroutine. It
 * builds the request from the adapter's price string and hands the result to an
 * AdMobInterstitialLoadCallback. The body never suspends, so it runs to completion in one step.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class LoadInterstitialCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdmobInterstitialAdapter adHandler;
    public final String adUnitId;
    public final Context context;

    public LoadInterstitialCoroutine(AdmobInterstitialAdapter admobInterstitialAdapter, String str, Context context, Continuation continuation) {
        super(2, continuation);
        this.adHandler = admobInterstitialAdapter;
        this.adUnitId = str;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance with the same adapter, ad unit and context, bound to
        // the given continuation.
        LoadInterstitialCoroutine loadInterstitialCoroutine = new LoadInterstitialCoroutine(this.adHandler, this.adUnitId, this.context, continuation);
        return loadInterstitialCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke creates a new instance and runs its body directly, returning Unit without any
        // suspended state.
        LoadInterstitialCoroutine loadInterstitialCoroutine = (LoadInterstitialCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadInterstitialCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AdmobInterstitialAdapter admobInterstitialAdapter = this.adHandler;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any load is attempted.
        ResultKt.throwOnFailure(obj);
        try {
            AtomicBoolean atomicBoolean = AdRequestFactory.initialized;
            AdRequest request = AdRequestFactory.buildAdRequest(admobInterstitialAdapter.priceString);
            // InterstitialAd.load returns at once; success and failure reach the adapter later
            // through the callback.
            InterstitialAd.load(this.context, this.adUnitId, request, new AdMobInterstitialLoadCallback(admobInterstitialAdapter, this.adUnitId));
        } catch (Throwable unused) {
            // Any exception while building or starting the request becomes an adapter error with
            // code -10007.
            admobInterstitialAdapter.notifyError(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
