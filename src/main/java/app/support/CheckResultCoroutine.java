/*
 * Coroutine body that turns an API response into a yes or no answer for a rating callback. It
 * captures both values and reports once per run, without suspending.
 */
package app.support;

import app.api.ApiResponse;
import app.dialog3.RatingClickHandler;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import java.util.Objects;
import kotlin.ResultKt;

public final class CheckResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ApiResponse $it;
   public final RatingClickHandler $callback;

   public CheckResultCoroutine(ApiResponse $it, RatingClickHandler $callback, Continuation continuation) {
      super(2, continuation);
      this.$it = $it;
      this.$callback = $callback;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Builds a fresh copy bound to the given completion that carries the same response and
      // callback. The incoming value argument is ignored.
      CheckResultCoroutine cr = new CheckResultCoroutine(this.$it, this.$callback, completion);
      return cr;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Creates a new instance and runs its body at once with Unit as the resume value.
      return ((CheckResultCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume value is rethrown here, so the callback is never reached in that case.
      ResultKt.throwOnFailure(result);
      // Only code 0 passes TRUE; any other code, negative ones included, passes FALSE.
      if (this.$it.getCode() == 0) {
         this.$callback.invoke(Boolean.TRUE);
      } else {
         Objects.toString(this.$it.getData());
         this.$callback.invoke(Boolean.FALSE);
      }

      return Unit.INSTANCE;
   }
}
