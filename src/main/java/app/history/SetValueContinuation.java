package app.history;

import app.continuation.Continuation2;
import app.intrinsics.CoroutineSingletons;
import app.results.ResultUtils;
import app.suspending.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Optionally writes a Boolean into the holder, then returns the holder's current value.
 */
public final class SetValueContinuation extends SuspendLambda implements Function2 {
    public final Boolean value;
    public final TextViewModel viewModel;

    public SetValueContinuation(Boolean bool, TextViewModel textViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.value = bool;
        this.viewModel = textViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SetValueContinuation) create(obj, (Continuation2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new SetValueContinuation(this.value, this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        TextViewModel viewModel = this.viewModel;
        Boolean bool = this.value;
        // Null means read only: the holder is left unchanged and its value is still returned.
        if (bool != null) {
            viewModel.dataHolder.h(bool);
        }
        return viewModel.dataHolder.d();
    }
}
