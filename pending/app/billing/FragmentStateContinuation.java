/*
 * Keeps the suspended state of BillingManager.loadProductDetails between suspensions;
 * invokeSuspend records the resumed result and calls that function again with this object.
 */
package app.billing;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FragmentStateContinuation extends ContinuationImpl {
   public FragmentActivity fragmentManager;
   public boolean flag;
   public int label;
   public Object result;
   public BillingManager state;
   public String tag;
   public BillingManager previous;
   public final BillingManager owner;

   public FragmentStateContinuation(BillingManager owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      int currentLabel = this.label;
      // Sets the sign bit while keeping the lower bits, so a label of 2 becomes -2147483646; false
      // and nulls are passed in place of fresh arguments.
      this.label = currentLabel | Integer.MIN_VALUE;
      return BillingManager.loadProductDetails(this.owner, false, null, null, this);
   }
}
