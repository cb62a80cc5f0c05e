/*
 * Continuation that carries resume state for AdConfigSync.syncConfig: when resumed, it stores the
 * delivered result, sets the sign bit of suspendFlags and calls syncConfig again with itself.
 */
package app.ads2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;


public final class BidSuspendContinuation extends ContinuationImpl {
    public AdConfigSync owner;
    public int suspendFlags;
    public Object result;

    public BidSuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        AdConfigSync instance = AdConfigSync.INSTANCE;
        return AdConfigSync.syncConfig(this);
    }
}
