/*
 * Holds the state of a LanguageMap.runLoop call across a suspension. When resumed, it records the
 * resumed value, marks label and calls runLoop again with itself as the continuation.
 */
package app.support;

import java.io.Closeable;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoopStateContinuation extends ContinuationImpl {
    public Object spilledValue;
    public Closeable resource;
    public Function2 block;
    public Object result;
    /**
     * invokeSuspend sets the sign bit of label on resume.
     */
    public int label;
    public final LanguageMap this$0;

    public LoopStateContinuation(LanguageMap languageMap, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = languageMap;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value the continuation is resumed with is stored for runLoop to read.
        this.result = obj;
        // Only the sign bit is set, so for example 1 becomes 0x80000001 and the low bits stay
        // intact.
        this.label |= Integer.MIN_VALUE;
        // Passes null for both leading arguments, so the state this call needs travels in this
        // object.
        return this.this$0.runLoop(null, null, this);
    }
}
