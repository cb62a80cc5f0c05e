/*
 * Coroutine body that applies a hard-mode choice to a WordleActivity. It writes the flag into the
 * activity's isCompleted field, asks the activity to save progress, and logs an analytics event
 * when the flag ends up true. It has no suspension point, so each run finishes in one pass and
 * returns Unit.
 */
package app.wordle;

import com.easy.all.language.translate.ui.wordle.WordleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.analytics.EventReporter;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class WordleHardModeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WordleActivity activity;
    public final boolean hardMode;

    public WordleHardModeCoroutine(WordleActivity wordleActivity, boolean hardMode, Continuation continuation) {
        super(2, continuation);
        this.activity = wordleActivity;
        this.hardMode = hardMode;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance carrying the same activity and flag. The scope argument
        // is ignored.
        return new WordleHardModeCoroutine(this.activity, this.hardMode, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds the instance and runs its body at once with Unit as the resume value.
        return ((WordleHardModeCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinessingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the activity is changed.
        ResultKt.throwOnFailure(obj);
        boolean hardMode = this.hardMode;
        this.activity.isCompleted = hardMode;
        this.activity.saveProgress();
        // The field is read back after saveProgress, so the event fires only if it is still true
        // at that point. For example, hardMode true logs ET_wordle_hard, while false logs nothing.
        if (this.activity.isCompleted) {
            EventReporter eventReporter = EventReporter.INSTANCE;
            EventReporter.logEvent2("ET_wordle_hard", null);
        }
        return Unit.INSTANCE;
    }
}
