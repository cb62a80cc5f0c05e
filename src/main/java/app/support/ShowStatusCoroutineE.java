/*
 * Coroutine body that sends a progress value of 15 to the file translation controller, then
 * completes with no suspension point.
 */
package app.support;

import app.filetrans.FileTransController;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ShowStatusCoroutineE extends SuspendLambda implements Function2<Object, Object, Object> {
   public final FileTransController reporter;

   public ShowStatusCoroutineE(FileTransController reporter, Continuation continuation) {
      super(2, continuation);
      this.reporter = reporter;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Builds a new instance around the same controller for the given completion. The value
      // argument is unused.
      ShowStatusCoroutineE cr = new ShowStatusCoroutineE(this.reporter, completion);
      return cr;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Creates a fresh instance and runs it straight away with Unit as the resume value.
      return ((ShowStatusCoroutineE)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure carried by the resume value is rethrown here, and no progress is reported.
      ResultKt.throwOnFailure(result);
      this.reporter.onTransProgress(15);
      return Unit.INSTANCE;
   }
}
