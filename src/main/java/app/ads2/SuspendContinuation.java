/*
 * Holds continuation state for AdSyncManager.remoteLoading. On resume it stores the result and
 * calls remoteLoading again with itself.
 */
package app.ads2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public AdSyncManager loader;
    public Object result;
    public int label;
    public final AdSyncManager owner;

    public SuspendContinuation(AdSyncManager manager, ContinuationImpl continuation) {
        super(continuation);
        owner = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resumption, so remoteLoading can tell it
        // apart from a first call.
        this.label |= Integer.MIN_VALUE;
        return owner.remoteLoading(this);
    }
}
