/*
 * Saves the state of BidManager.fetchAllBidPrices across suspensions: the step label, a saved
 * BidManager, the last result, and the owner the call resumes on.
 */
package app.ads2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;


public final class CoroutineContinuationState extends ContinuationImpl {
    public int label;
    public BidManager state;
    public Object result;
    public final BidManager owner;

    public CoroutineContinuationState(BidManager bidManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = bidManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result, flag the resumption and re-enter the suspended call
        this.result = obj;
        // Setting the sign bit marks this as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return BidManager.fetchAllBidPrices(this.owner, null, this);
    }
}
