/*
 * Carries the suspended state of BillingManager.acknowledgePurchase; on resume it stores the
 * result, sets the sign bit of label, and re-enters that function with a null argument and itself.
 */
package app.billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final BillingManager owner;

   public ResultContinuation(BillingManager owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      int currentLabel = this.label;
      this.label = currentLabel | Integer.MIN_VALUE;
      return BillingManager.acknowledgePurchase(this.owner, null, this);
   }
}
