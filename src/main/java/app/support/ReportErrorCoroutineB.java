/*
 * Coroutine body that passes a newly created NetworkErrorException to the controller's
 * onTransError and finishes with no suspension point.
 */
package app.support;

import android.accounts.NetworkErrorException;

import app.filetrans.FileTransController;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ReportErrorCoroutineB extends SuspendLambda implements Function2<Object, Object, Object> {
   public final FileTransController reporter;

   public ReportErrorCoroutineB(FileTransController reporter, Continuation continuation) {
      super(2, continuation);
      this.reporter = reporter;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Builds a new instance around the same controller for the given completion. The value
      // argument plays no part.
      ReportErrorCoroutineB cr = new ReportErrorCoroutineB(this.reporter, completion);
      return cr;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Each call makes a fresh instance and runs its body at once with Unit.
      return ((ReportErrorCoroutineB)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows the exception from a failed resume, and onTransError is then not called.
      ResultKt.throwOnFailure(result);
      // A no-argument NetworkErrorException carries no message or cause for the controller to
      // show.
      NetworkErrorException e = new NetworkErrorException();
      this.reporter.onTransError(e);

      return Unit.INSTANCE;
   }
}
