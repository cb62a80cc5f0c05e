package app.history;

import androidx.lifecycle.LiveData;
import app.api.ApiResponse;
import app.api.NewsDetailResponse;
import app.continuation.Continuation2;
import app.intrinsics.CoroutineSingletons;
import app.results.ResultUtils;
import app.suspending.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that copies a news detail response into a TodayViewModel.
 */
public final class LiveDataUpdateContinuation extends SuspendLambda implements Function2 {
    public final TodayViewModel viewModel;
    public final ApiResponse response;

    public LiveDataUpdateContinuation(TodayViewModel todayViewModel, ApiResponse apiResponse, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = todayViewModel;
        this.response = apiResponse;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((LiveDataUpdateContinuation) create(obj, (Continuation2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new LiveDataUpdateContinuation(this.viewModel, this.response, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        LiveData liveData = this.viewModel.dataLiveData;
        NewsDetailResponse data = (NewsDetailResponse) this.response.getData();
        // A missing payload publishes null instead of leaving the previous value, so observers
        // must handle null.
        liveData.h(data != null ? data.getInfo() : null);
        return Unit.a;
    }
}
