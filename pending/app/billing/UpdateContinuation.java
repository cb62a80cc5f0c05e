/*
 * Continuation for VerificationDialogs.showDialogAfterDelay; on resume it saves the result, sets
 * the sign bit of label and calls that function again with null and itself.
 */
package app.billing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
   /**
    * Left null by the constructor.
    */
   public VerificationDialogs owner;
   public Object result;
   public int label;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      int currentLabel = this.label;
      this.label = currentLabel | Integer.MIN_VALUE;
      return VerificationDialogs.showDialogAfterDelay(null, this);
   }

   public UpdateContinuation(Continuation completion) {
      super(completion);
   }
}
