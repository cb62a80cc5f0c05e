/*
 * Coroutine continuation for AdWaterfall.loadNext. invokeSuspend records the resumed value in
 * result, sets the sign bit of label and calls loadNext on the captured AdWaterfall with this
 * object.
 */
package app.ads2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationNext extends ContinuationImpl {
    public AdWaterfall L$0;
    public Object result;
    public final AdWaterfall this$0;
    public int label;

    public ContinuationNext(AdWaterfall adWaterfall, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = adWaterfall;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadNext(this);
    }
}
