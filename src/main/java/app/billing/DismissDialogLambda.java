/*
 * Suspend lambda that dismisses its RemoveAdsDialogFragment when launched in a coroutine scope.
 * create makes a fresh copy bound to each completion, and invoke runs that copy at once with Unit.
 * The body never suspends.
 */
package app.billing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class DismissDialogLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final RemoveAdsDialogFragment dialog;

   public DismissDialogLambda(RemoveAdsDialogFragment dialog, Continuation completion) {
      super(2, completion);
      this.dialog = dialog;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The dialog reference is shared by every copy.
      return new DismissDialogLambda(this.dialog, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((DismissDialogLambda)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if resumed with a failure Result, in which case the dialog is not dismissed.
      ResultKt.throwOnFailure(result);
      this.dialog.dismiss();
      return Unit.INSTANCE;
   }
}
