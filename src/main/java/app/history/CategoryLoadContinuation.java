/*
 * A coroutine body that stores a loaded item list in DateCategoryViewModel.selectedCategory and
 * then sets loadingState. It follows the suspend-lambda shape: invoke makes a fresh copy through
 * create, and invokeSuspend runs once without suspending.
 */
package app.history;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CategoryLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DateCategoryViewModel viewModel;
    public final List items;

    public CategoryLoadContinuation(DateCategoryViewModel dateCategoryViewModel, List list, Continuation continuation) {
        super(2, continuation);
        this.viewModel = dateCategoryViewModel;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((CategoryLoadContinuation) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CategoryLoadContinuation(this.viewModel, this.items, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This rethrows if the resumed value is a failed Result. The setValue calls that follow
        // must run on the main thread, as MutableLiveData.setValue requires.
        ResultKt.throwOnFailure(obj);
        DateCategoryViewModel viewModel = this.viewModel;
        viewModel.selectedCategory.setValue(this.items);
        // loadingState becomes true whenever keyword is non-null; for example, the empty string
        // that refresh(true) writes gives true.
        viewModel.loadingState.setValue(viewModel.keyword != null);
        return Unit.INSTANCE;
    }
}
