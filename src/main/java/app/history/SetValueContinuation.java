/*
 * A coroutine body that TextViewModel.fetchData runs on the main dispatcher to write and read
 * dataHolder. Given a Boolean, it stores it, and in every case it returns dataHolder's current
 * value as the coroutine result.
 */
package app.history;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetValueContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Boolean value;
    public final TextViewModel viewModel;

    public SetValueContinuation(Boolean bool, TextViewModel textViewModel, Continuation continuation) {
        super(2, continuation);
        this.value = bool;
        this.viewModel = textViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SetValueContinuation) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetValueContinuation(this.value, this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        TextViewModel viewModel = this.viewModel;
        Boolean bool = this.value;
        // A null value leaves dataHolder untouched, so the call acts as a plain read.
        if (bool != null) {
            viewModel.dataHolder.setValue(bool);
        }
        // setValue on the main thread is synchronous, so this reads back what was just stored. For
        // example, fetchData(TRUE) yields TRUE, and fetchData(null) yields the current value,
        // which is FALSE at first.
        return viewModel.dataHolder.getValue();
    }
}
