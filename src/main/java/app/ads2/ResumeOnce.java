/*
 * Callback that resumes a coroutine continuation with the value it receives. A shared
 * AtomicBoolean ensures that, among all holders of the same flag, only the first call resumes it.
 * Later calls return Unit with no effect, which avoids resuming the continuation a second time.
 */
package app.ads2;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ResumeOnce implements Function1 {
   public final AtomicBoolean resumed;
   public final Continuation continuation;

   public ResumeOnce(AtomicBoolean resumed, Continuation continuation) {
      this.resumed = resumed;
      this.continuation = continuation;
   }

   public final Object invoke(Object result) {
      // Only the first result resumes the continuation
      if (this.resumed.compareAndSet(false, true)) {
         Continuation target = this.continuation;
         target.resumeWith(result);
      }

      return Unit.INSTANCE;
   }
}
