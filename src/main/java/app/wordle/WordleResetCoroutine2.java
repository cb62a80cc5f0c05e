/*
 * Coroutine body that stores an in-progress round into a WordleData. It writes the captured row,
 * column, word lists, submit count and hard-mode flag, takes the date from the view model, and
 * sets status 1. It then hands the same object to WordleState.INSTANCE.setWordedProgress. Every
 * value is captured when the coroutine is built, except the date, which is read when the body
 * runs. There is no suspension point, so the body completes in one pass.
 */
package app.wordle;

import com.easy.all.language.translate.ui.wordle.WordleData;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class WordleResetCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList currentWords;
    public final int currentRow;
    public final int currentCol;
    public final ArrayList guessedWords;
    public final boolean hardMode;
    public final WordleViewModel roundState;
    public final int submitTotal;
    public final WordleData wordleData;

    /**
     * Arguments are row before column here; swapping them would store the cursor position
     * transposed.
     */
    public WordleResetCoroutine2(WordleViewModel wordleviewmodel, WordleData worddata, int currentRow, int currentCol, ArrayList currentWords, ArrayList guessedWords, int submitTotal, boolean hardMode, Continuation continuation2) {
        super(2, continuation2);
        this.roundState = wordleviewmodel;
        this.wordleData = worddata;
        this.currentRow = currentRow;
        this.currentCol = currentCol;
        this.currentWords = currentWords;
        this.guessedWords = guessedWords;
        this.submitTotal = submitTotal;
        this.hardMode = hardMode;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        WordleViewModel wordleviewmodel = this.roundState;
        ArrayList currentWords = this.currentWords;
        ArrayList guessedWords = this.guessedWords;
        // Each captured value is copied into the new instance. The two lists are the same
        // ArrayList references, so both instances share them.
        return new WordleResetCoroutine2(wordleviewmodel, this.wordleData, this.currentRow, this.currentCol, currentWords, guessedWords, this.submitTotal, this.hardMode, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WordleResetCoroutine2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinessingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        WordleViewModel wordleviewmodel = this.roundState;
        WordleData worddata = this.wordleData;
        Objects.toString(worddata);
        // wordleData must not be null, because each setter below dereferences it.
        worddata.setCurrentRow(this.currentRow);
        worddata.setCurrentCol(this.currentCol);
        worddata.setCurrentWords(this.currentWords);
        worddata.setGuessedWords(this.guessedWords);
        // todayDate is read from the view model at run time, so it reflects that moment rather
        // than when the coroutine was created.
        worddata.setDate(wordleviewmodel.todayDate);
        // Status 1 differs from the 2 (win) and 3 (loss) written by WordleSaveRoundCoroutine at
        // round end.
        worddata.setStatus(1);
        worddata.setSubmitTotal(this.submitTotal);
        worddata.setHardMode(this.hardMode);
        // The save runs after every setter above, so the saved progress includes all of these
        // fields.
        WordleState.INSTANCE.setWordedProgress(worddata);
        return Unit.INSTANCE;
    }
}
