package app.wordle;

import com.easy.all.language.translate.ui.wordle.WordleActivity;
import com.easy.all.language.translate.ui.wordle.WordleResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.util.AppUtils;
import appscope.AppScope;
import continuations.SuspendLambda;
import coroutines.Continuation2;
import intrinsics.CoroutineSingletons;
import results.ResultUtils;
import scopes.CoroutineLauncher;
import scopes.CoroutineScope;

/**
 * Starts a reset of the view model, reopens the game screen and closes the result screen.
 */
public final class WordleResultCoroutine extends SuspendLambda implements Function2 {
    public final WordleResultActivity resultActivity;

    public WordleResultCoroutine(WordleResultActivity wordleResultActivity, Continuation2 continuation) {
        super(2, continuation);
        this.resultActivity = wordleResultActivity;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new WordleResultCoroutine(this.resultActivity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WordleResultCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Runs to completion without suspending. A failed incoming result is rethrown before anything
     * is launched.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinessingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        int defaultValue = WordleResultActivity.DEFAULT_VALUE;
        WordleResultActivity wordleResultActivity = this.resultActivity;
        WordleViewModel wordleViewModel = wordleResultActivity.getViewModel();
        // The reset runs on AppScope, not a scope tied to this activity, so it is not stopped by
        // the finish() call below.
        CoroutineLauncher.launch(AppScope.INSTANCE, null, null, new WordleResetCoroutine(wordleViewModel, null), 3);
        int stabilityVersion = WordleActivity.STABILITY_VERSION;
        // The game screen is opened before this activity finishes, passing on where the result
        // screen was opened from.
        AppUtils.openWordleActivity(wordleResultActivity, wordleResultActivity.openedFromMainTab);
        wordleResultActivity.finish();
        return Unit.INSTANCE;
    }
}
