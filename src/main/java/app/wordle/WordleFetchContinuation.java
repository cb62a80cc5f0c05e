/*
 * Suspension record for WordleState.pickWord. It holds the owning WordleState, a label word and
 * two saved values. When resumed, it stores the delivered result, marks itself as resumed and
 * calls pickWord again with itself as the continuation.
 */
package app.wordle;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WordleFetchContinuation extends ContinuationImpl {
    public final WordleState owner;
    public Object lookupResult;
    public String lookupKey;
    public int labelBits;

    public WordleFetchContinuation(WordleState wordlestate, Continuation continuation) {
        super(continuation);
        this.owner = wordlestate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lookupResult = obj;
        // Flags the call as a resumption before re-entering the suspend function.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.pickWord(this);
    }
}
