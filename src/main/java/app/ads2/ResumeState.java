/*
 * Continuation frame for the static suspending AdLoader.fetchAndLoad. It stores the resumed
 * result, sets the high bit of label to mark a resumption, and re-enters fetchAndLoad with false
 * as its flag argument.
 */
package app.ads2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeState extends ContinuationImpl {
    public AdLoader L$0;
    public int label;
    public Object result;
    public final AdLoader this$0;

    public ResumeState(AdLoader adLoader, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = adLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AdLoader.fetchAndLoad(this.this$0, false, this);
    }
}
