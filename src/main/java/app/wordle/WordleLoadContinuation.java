/*
 * Suspension record for WordleViewModel.loadWordleData. It keeps the view model, a label word and
 * slots for saved values. When resumed, it stores the delivered value, sets the sign bit of
 * labelBits as the resumption mark, and re-enters loadWordleData with itself.
 */
package app.wordle;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WordleLoadContinuation extends ContinuationImpl {
    public Object primaryResult;
    public int labelBits;
    public WordleViewModel primaryState;
    public final WordleViewModel stateMachine;
    public WordleViewModel secondaryState;
    public Object secondaryResult;

    public WordleLoadContinuation(WordleViewModel wordleviewmodel, Continuation continuation) {
        super(continuation);
        this.stateMachine = wordleviewmodel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.secondaryResult = obj;
        // Flags the call as a resumption before re-entering the suspend function.
        this.labelBits |= Integer.MIN_VALUE;
        return this.stateMachine.loadWordleData(this);
    }
}
