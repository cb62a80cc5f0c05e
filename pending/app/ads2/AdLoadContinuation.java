/*
 * Coroutine continuation for AdWaterfall.loadAndBid. On resume, invokeSuspend keeps the resumed
 * value in result, sets the sign bit of label and calls loadAndBid again with itself, passing null
 * for the other two arguments.
 */
package app.ads2;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AdLoadContinuation extends ContinuationImpl {
    public AdWaterfall L$0;
    public List L$1;
    public Object result;
    public final AdWaterfall this$0;
    public int label;

    public AdLoadContinuation(AdWaterfall adWaterfall, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = adWaterfall;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AdWaterfall.loadAndBid(this.this$0, null, null, this);
    }
}
