/*
 * Coroutine continuation for AppsFlyerInit.loadAds. When ContinuationImpl resumes it,
 * invokeSuspend stores the resumed value in result, sets the sign bit of label and calls loadAds
 * on the captured AppsFlyerInit, with this continuation as the only argument.
 */
package app.ads2;

import app.ads2.AdRequestInfo;

import java.util.ArrayList;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AdRequestContinuation extends ContinuationImpl {
    public AppsFlyerInit L$0;
    public ArrayList L$1;
    public ArrayList L$2;
    public AdRequestInfo L$3;
    public AppsFlyerInit L$4;
    public Object result;
    public final AppsFlyerInit this$0;
    public int label;

    public AdRequestContinuation(AppsFlyerInit appsFlyerInit, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = appsFlyerInit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadAds(this);
    }
}
