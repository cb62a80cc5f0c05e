/*
 * Coroutine body that answers the rating callback with FALSE and finishes. It has no suspension
 * point and no other effect.
 */
package app.support;

import app.dialog3.RatingClickHandler;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ReturnFalseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final RatingClickHandler $callback;

   public ReturnFalseCoroutine(RatingClickHandler $callback, Continuation continuation) {
      super(2, continuation);
      this.$callback = $callback;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Builds a new instance for the given completion that keeps the same callback. The value
      // argument is unused.
      ReturnFalseCoroutine cr = new ReturnFalseCoroutine(this.$callback, completion);
      return cr;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Runs a fresh copy at once with Unit as its input.
      return ((ReturnFalseCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // If the coroutine resumed with a failure, the exception propagates and the callback is not
      // called.
      ResultKt.throwOnFailure(result);
      this.$callback.invoke(Boolean.FALSE);
      return Unit.INSTANCE;
   }
}
