package app.history;

import app.api.NewsArticle;
import app.continuation.Continuation2;
import app.intrinsics.CoroutineSingletons;
import app.results.ResultUtils;
import app.suspending.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Publishes one article to the shared process-wide LiveData. It never suspends.
 */
public final class SharedStateContinuation extends SuspendLambda implements Function2 {
    public final NewsArticle article;

    public SharedStateContinuation(NewsArticle newsArticle, Continuation2 continuation) {
        super(2, continuation);
        this.article = newsArticle;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SharedStateContinuation) create(obj, (Continuation2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new SharedStateContinuation(this.article, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        SharedLiveDataHolder.sharedLiveData.h(this.article);
        return Unit.a;
    }
}
