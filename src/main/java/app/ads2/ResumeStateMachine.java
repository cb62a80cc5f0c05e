package app.ads2;

public final class ResumeStateMachine extends rb.c_2 {
    public AdLoadManager L$0;
    public int label;
    public Object result;
    public final AdLoadManager this$0;

    public ResumeStateMachine(AdLoadManager adLoadManager, rb.c_2 continuation) {
        super(continuation);
        this.this$0 = adLoadManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resume, so resumeLoad continues from the saved
        // label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resumeLoad(this);
    }
}
