/*
 * Coroutine body run from the result screen. It starts a WordleResetCoroutine for the screen's
 * view model on AppScope, reopens the Wordle screen, and finishes the result screen. The reset is
 * launched and not awaited, so the next screen can open before it completes. The body has no
 * suspension point of its own and returns Unit after finish.
 */
package app.wordle;

import com.easy.all.language.translate.ui.wordle.WordleActivity;
import com.easy.all.language.translate.ui.wordle.WordleResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.util.AppUtils;
import app.support.AppScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class WordleResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WordleResultActivity resultActivity;

    public WordleResultCoroutine(WordleResultActivity wordleResultActivity, Continuation continuation) {
        super(2, continuation);
        this.resultActivity = wordleResultActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every start gets a fresh instance bound to the same result activity. The scope argument
        // is ignored.
        return new WordleResultCoroutine(this.resultActivity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds the instance and runs its body at once with Unit as the resume value.
        return ((WordleResultCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinessingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the reset is launched or any screen changes.
        ResultKt.throwOnFailure(obj);
        int defaultValue = WordleResultActivity.DEFAULT_VALUE;
        WordleResultActivity wordleResultActivity = this.resultActivity;
        WordleViewModel wordleViewModel = wordleResultActivity.getViewModel();
        // launch uses an empty context and default start, so it only schedules the reset and
        // returns. Nothing here joins the job.
        BuildersKt.launch(AppScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WordleResetCoroutine(wordleViewModel, null));
        int stabilityVersion = WordleActivity.STABILITY_VERSION;
        // Passes on whether the result screen was opened from the main tab. The finish call that
        // follows closes the result screen only after the new screen has been requested.
        AppUtils.openWordleActivity(wordleResultActivity, wordleResultActivity.openedFromMainTab);
        wordleResultActivity.finish();
        return Unit.INSTANCE;
    }
}
