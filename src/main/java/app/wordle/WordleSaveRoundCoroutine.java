/*
 * Coroutine body that records the end of a round. It writes into wordleData the final position,
 * the word lists, today's date from the view model, and status 2 for a win or 3 for a loss. It
 * then updates the counters: rounds played (at most once per set flag), wins, the winning streak,
 * a per-row win count and the best streak. Finally it passes statsData, a second WordleData taken
 * from the constructor, to WordleState.INSTANCE.setWordedProgress.
 */
package app.wordle;

import com.easy.all.language.translate.ui.wordle.WordleData;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class WordleSaveRoundCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList currentWords;
    public final ArrayList guessedWords;
    public final int lastCol;
    public final int lastRow;
    public final WordleViewModel roundState;
    public final WordleData statsData;
    public final boolean won;
    public final WordleData wordleData;

    /**
     * Argument order is column before row. Swapping the two would store a column as the round's
     * row and put the win under the wrong row total.
     */
    public WordleSaveRoundCoroutine(WordleData wordleData, int lastCol, int lastRow, ArrayList currentWords, ArrayList guessedWords, WordleViewModel wordleViewModel, boolean won, WordleData wordleData2, Continuation continuation) {
        super(2, continuation);
        this.wordleData = wordleData;
        this.lastCol = lastCol;
        this.lastRow = lastRow;
        this.currentWords = currentWords;
        this.guessedWords = guessedWords;
        this.roundState = wordleViewModel;
        this.won = won;
        this.statsData = wordleData2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ArrayList currentWords = this.currentWords;
        ArrayList guessedWords = this.guessedWords;
        WordleViewModel wordleViewModel = this.roundState;
        // The word lists are passed as the same references, so the new instance shares them with
        // this one.
        return new WordleSaveRoundCoroutine(this.wordleData, this.lastCol, this.lastRow, currentWords, guessedWords, wordleViewModel, this.won, this.statsData, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WordleSaveRoundCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinessingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        WordleData wordleData = this.wordleData;
        int col = this.lastCol;
        // The end position goes into both the last and the current fields, so after this call each
        // pair holds the same row and column.
        wordleData.setLastCurrentCol(col);
        int row = this.lastRow;
        wordleData.setLastCurrentRow(row);
        wordleData.setCurrentRow(row);
        wordleData.setCurrentCol(col);
        wordleData.setCurrentWords(this.currentWords);
        wordleData.setGuessedWords(this.guessedWords);
        wordleData.setDate(this.roundState.todayDate);
        boolean won = this.won;
        // lastStatus is copied from the status just set, so it is also 2 after a win and 3 after a
        // loss.
        wordleData.setStatus(won ? 2 : 3);
        wordleData.setLastStatus(wordleData.getStatus());
        // The flag guards the rounds counter and is cleared as the total rises by one. A second
        // run on the same data then adds no further round unless the flag is set again.
        if (wordleData.isNeedRoundCount()) {
            wordleData.setNeedRoundCount(false);
            wordleData.setPlayRoundsTotal(wordleData.getPlayRoundsTotal() + 1);
        }
        wordleData.setPlayWinTotal(wordleData.getPlayWinTotal() + (won ? 1 : 0));
        // On a win, the streak grows by one only when getLastPlayResult() is 1; any other value
        // restarts it at 1. A loss leaves the stored streak as it is.
        if (won) {
            if (wordleData.getLastPlayResult() == 1) {
                wordleData.setWinningStreak(wordleData.getWinningStreak() + 1);
            }
            else {
                wordleData.setWinningStreak(1);
            }
        }
        // Counts the win under the row on which the round ended.
        if (won && row != 0) {
            // Rows are zero-based against the total names, so row 1 adds to total2 and row 5 to
            // total6. For example, a win ending on row 3 raises total4 by one. A row outside 0 to
            // 5 matches no branch and counts nothing.
            if (row != 1) {
                if (row != 2) {
                    if (row != 3) {
                        if (row != 4) {
                            if (row == 5) {
                                wordleData.setTotal6(wordleData.getTotal6() + 1);
                            }
                        }
                        else {
                            wordleData.setTotal5(wordleData.getTotal5() + 1);
                        }
                    }
                    else {
                        wordleData.setTotal4(wordleData.getTotal4() + 1);
                    }
                }
                else {
                    wordleData.setTotal3(wordleData.getTotal3() + 1);
                }
            }
            else {
                wordleData.setTotal2(wordleData.getTotal2() + 1);
            }
        }
        else if (won) {
            // Reached only for a win on row 0. A loss skips the whole per-row count.
            wordleData.setTotal1(wordleData.getTotal1() + 1);
        }
        // This runs on a loss too. The best streak becomes the larger of the two values: streak 4
        // with best 3 raises best to 4, while streak 2 with best 5 keeps 5.
        int winningStreak = wordleData.getWinningStreak();
        int maxWinningStreak = wordleData.getMaxWinningStreak();
        WordleData wordleData2 = wordleData;
        if (winningStreak < maxWinningStreak) {
            winningStreak = maxWinningStreak;
        }
        wordleData2.setMaxWinningStreak(winningStreak);
        WordleState.INSTANCE.setWordedProgress(this.statsData);
        return Unit.INSTANCE;
    }
}
