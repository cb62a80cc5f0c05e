/*
 * Continuation frame for the suspending AdLoadManager.resumeLoad. When resumed, it stores the
 * result and sets the high bit of label to mark a resumption. It then re-enters resumeLoad with
 * itself, so the method continues from its saved state.
 */
package app.ads2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeStateMachine extends ContinuationImpl {
    public AdLoadManager L$0;
    public int label;
    public Object result;
    public final AdLoadManager this$0;

    public ResumeStateMachine(AdLoadManager adLoadManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = adLoadManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resumeLoad(this);
    }
}
