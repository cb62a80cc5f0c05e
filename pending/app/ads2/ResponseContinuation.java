/*
 * Coroutine continuation for AdLoadManager.loadResponse. On resume, invokeSuspend saves the
 * resumed value in result, sets the sign bit of label and calls loadResponse with a null first
 * argument and this continuation as the second.
 */
package app.ads2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResponseContinuation extends ContinuationImpl {
    public AdLoadManager L$0;
    public String L$1;
    public int I$0;
    public int I$1;
    public int I$2;
    public Object result;
    public final AdLoadManager this$0;
    public int label;

    public ResponseContinuation(AdLoadManager adLoadManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = adLoadManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadResponse(null, this);
    }
}
