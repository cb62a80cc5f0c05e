/*
 * Continuation frame for AdLoader.loadItems. invokeSuspend stores the value it was resumed with,
 * sets the sign bit of labelBits to mark that this is a resume, and re-enters loadItems with this
 * frame.
 */
package app.ads2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;


public final class AdSuspendContinuation extends ContinuationImpl {
   public AdLoader pendingEntry;
   public Object result;
   public int labelBits;
   public final AdLoader adEntry;

   public AdSuspendContinuation(AdLoader loader, ContinuationImpl cont) {
      super(cont);
      this.adEntry = loader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.labelBits |= Integer.MIN_VALUE;
      return this.adEntry.loadItems(null, this);
   }
}
