/*
 * Saves the locals of BidRequester.requestBidPrices across suspensions: two lists, a
 * LongSparseArray and the last result, tied to the owner instance.
 */
package app.ads2;

import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;


public final class CoroutineContinuation extends ContinuationImpl {
    public int labelBits;
    public List items;
    public ArrayList list;
    public LongSparseArray sparseValues;
    public Object result;
    public final BidRequester owner;

    public CoroutineContinuation(BidRequester bidRequester, ContinuationImpl continuation) {
        super(continuation);
        this.owner = bidRequester;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result, flag the resumption and re-enter the suspended call
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        // Null arguments are passed because, on resumption, the call continues from the state kept
        // here.
        return this.owner.requestBidPrices(null, null, this);
    }
}
