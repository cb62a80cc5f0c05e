/*
 * A coroutine body that publishes a news article into SharedLiveDataHolder's static LiveData,
 * where every observer of that holder receives it. create copies the article into a new instance,
 * and invokeSuspend completes in one step.
 */
package app.history;

import app.api.NewsArticle;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SharedStateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NewsArticle article;

    public SharedStateContinuation(NewsArticle newsArticle, Continuation continuation) {
        super(2, continuation);
        this.article = newsArticle;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SharedStateContinuation) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SharedStateContinuation(this.article, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // This must run on the main thread. Each call replaces the previous article, and a null
        // article clears the shared value.
        SharedLiveDataHolder.sharedLiveData.setValue(this.article);
        return Unit.INSTANCE;
    }
}
