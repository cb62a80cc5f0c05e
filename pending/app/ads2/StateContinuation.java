/*
 * Continuation that keeps the state of a suspended AdLoadManager.requestAd call. When resumed, it
 * stores the result and re-enters requestAd with itself.
 */
package app.ads2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AdLoadManager owner;

    public StateContinuation(AdLoadManager adLoadManager, ContinuationImpl continuation) {
        super(continuation);
        owner = adLoadManager;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // The sign bit on label marks this as a resumption when requestAd is re-entered with
        // placeholder arguments.
        label |= Integer.MIN_VALUE;
        return owner.requestAd(null, 0.0, 0L, this);
    }
}
