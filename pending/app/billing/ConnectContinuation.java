/*
 * Holds the suspended state of SubscriptionManager.processPurchases; its fields keep values across
 * suspensions, and invokeSuspend resumes that function with this object.
 */
package app.billing;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectContinuation extends ContinuationImpl {
   public AppCompatActivity dialog;
   public boolean flag;
   public int label;
   public Object result;
   public SubscriptionManager first;
   public String tag;
   public SubscriptionManager previous;
   public final SubscriptionManager owner;

   public ConnectContinuation(SubscriptionManager owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      int currentLabel = this.label;
      // ORs in the sign bit and keeps the lower bits, so a label of 1 becomes -2147483647; then
      // this object is passed back together with false and null arguments.
      this.label = currentLabel | Integer.MIN_VALUE;
      return SubscriptionManager.processPurchases(this.owner, false, null, null, this);
   }
}
