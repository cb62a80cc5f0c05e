/*
 * When its coroutine runs, passes the fixed value 2131952098 to ToastUtils.show and completes with
 * Unit, with no suspension point. invoke builds a new arity-2 instance through create for the
 * given completion and runs it at once.
 */
package app.billing;

import app.support.ToastUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ShowToastTwoLambda extends SuspendLambda implements Function2<Object, Object, Object> {

   public ShowToastTwoLambda(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The new instance differs only in its completion, since no fields are held.
      return new ShowToastTwoLambda(2, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ShowToastTwoLambda)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the result passed in is a failure, so no toast is shown then.
      ResultKt.throwOnFailure(result);
      ToastUtils.show(2131952098);
      return Unit.INSTANCE;
   }
}
