/*
 * A coroutine body that copies the info of a news detail response into
 * TodayViewModel.dataLiveData. It is created with the view model and response, and create copies
 * it for each run. invokeSuspend finishes in one step without suspending and must run on the main
 * thread, where setValue is allowed.
 */
package app.history;

import androidx.lifecycle.MutableLiveData;
import app.api.ApiResponse;
import app.api.NewsDetailResponse;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LiveDataUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TodayViewModel viewModel;
    public final ApiResponse response;

    public LiveDataUpdateContinuation(TodayViewModel todayViewModel, ApiResponse apiResponse, Continuation continuation) {
        super(2, continuation);
        this.viewModel = todayViewModel;
        this.response = apiResponse;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each invoke builds a new instance through create and starts it with Unit, so this
        // instance only serves as a template.
        return ((LiveDataUpdateContinuation) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LiveDataUpdateContinuation(this.viewModel, this.response, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableLiveData liveData = this.viewModel.dataLiveData;
        NewsDetailResponse data = (NewsDetailResponse) this.response.getData();
        // A response whose data is null publishes null, so observers see an empty value instead of
        // keeping the previous one.
        liveData.setValue(data != null ? data.getInfo() : null);
        return Unit.INSTANCE;
    }
}
