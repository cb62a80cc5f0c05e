/*
 * Continuation for the owner's handleResponse suspend method: on resume it keeps the result, ORs
 * Integer.MIN_VALUE into label, and calls handleResponse again on the same owner with null and
 * itself.
 */
package app.billing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AsyncContinuation extends ContinuationImpl {
   public ResponseCollector holder;
   public Object result;
   public int label;
   public final ResponseCollector owner;

   public AsyncContinuation(ResponseCollector owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      int currentLabel = this.label;
      this.label = currentLabel | Integer.MIN_VALUE;
      return this.owner.handleResponse(null, this);
   }
}
