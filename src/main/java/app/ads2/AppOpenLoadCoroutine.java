/*
 * Coroutine body launched by AdMobAppOpenProvider.load. It builds a request from the provider's
 * priceText and calls AppOpenAd.load with the captured Context and ad unit id. Results go to an
 * AppOpenLoadCallback bound to the same provider and id. invoke and create follow the
 * suspend-lambda protocol, giving each launch a fresh instance that carries the same captured
 * values.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class AppOpenLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final String $id;
    public final AdMobAppOpenProvider this$0;

    public AppOpenLoadCoroutine(AdMobAppOpenProvider adMobAppOpenProvider, String str, Context context, Continuation continuation) {
        super(2, continuation);
        this.this$0 = adMobAppOpenProvider;
        this.$id = str;
        this.$context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AppOpenLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AppOpenLoadCoroutine(this.this$0, this.$id, this.$context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows at once if the coroutine was resumed with a failure, before any request is
        // built.
        ResultKt.throwOnFailure(obj);
        try {
            AdRequest adRequestBuildDefaultAdRequest = AdRequestFactory.buildDefaultAdRequest(this.this$0.priceText);
            String str = this.$id;
            AppOpenAd.load(this.$context, str, adRequestBuildDefaultAdRequest, new AppOpenLoadCallback(this.this$0, str));
        } catch (Throwable unused) {
            this.this$0.reportError(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
