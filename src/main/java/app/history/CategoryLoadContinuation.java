package app.history;

import app.continuation.Continuation2;
import app.intrinsics.CoroutineSingletons;
import app.results.ResultUtils;
import app.suspending.SuspendLambda;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that publishes a loaded item list to a DateCategoryViewModel. It never suspends.
 */
public final class CategoryLoadContinuation extends SuspendLambda implements Function2 {
    public final DateCategoryViewModel viewModel;
    public final List items;

    public CategoryLoadContinuation(DateCategoryViewModel dateCategoryViewModel, List list, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = dateCategoryViewModel;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each call builds a fresh instance from the captured view model and items, then runs it
        // at once.
        return ((CategoryLoadContinuation) create(obj, (Continuation2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new CategoryLoadContinuation(this.viewModel, this.items, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        DateCategoryViewModel viewModel = this.viewModel;
        // The items are published before the loading flag, so observers of either see the new list
        // already in place.
        viewModel.selectedCategory.h(this.items);
        viewModel.loadingState.h(viewModel.keyword != null);
        return Unit.a;
    }
}
