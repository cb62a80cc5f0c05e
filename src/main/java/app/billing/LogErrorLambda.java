/*
 * Error handler for a three-argument suspend call: it stores the thrown Throwable on a fresh
 * instance and prints its stack trace. Index 0 and 1 also build a stack-trace string; any other
 * index only prints.
 */
package app.billing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function3;

public final class LogErrorLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public Throwable error;
   public final int index;

   /**
    * arity goes to SuspendLambda; invoke always uses 3.
    */
   public LogErrorLambda(int arity, Continuation completion, int index) {
      super(arity, completion);
      this.index = index;
   }

   @Override
   public final Object invoke(Object collector, Object throwable, Object completion) {
      // Each call builds a new instance, so the error field is never shared between calls; indices
      // 0, 1 and 2 keep their value.
      switch(this.index) {
      case 0:
         LogErrorLambda first = new LogErrorLambda(3, (Continuation)completion, 0);
         first.error = (Throwable)throwable;
         return first.invokeSuspend(Unit.INSTANCE);
      case 1:
         LogErrorLambda second = new LogErrorLambda(3, (Continuation)completion, 1);
         second.error = (Throwable)throwable;
         return second.invokeSuspend(Unit.INSTANCE);
      case 2:
         LogErrorLambda third = new LogErrorLambda(3, (Continuation)completion, 2);
         third.error = (Throwable)throwable;
         return third.invokeSuspend(Unit.INSTANCE);
      // Any other index, such as 5 or -1, becomes 3; invokeSuspend treats 2 and 3 alike, so the
      // effect is the same.
      default:
         LogErrorLambda other = new LogErrorLambda(3, (Continuation)completion, 3);
         other.error = (Throwable)throwable;
         return other.invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch(this.index) {
      case 0: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure(result);
         // error must have been set by invoke; an instance run without it has a null error and
         // fails at printStackTrace.
         Throwable error = this.error;
         error.printStackTrace();
         kotlin.ExceptionsKt.stackTraceToString(error);
         return Unit.INSTANCE;
      }
      case 1: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure(result);
         Throwable error = this.error;
         error.printStackTrace();
         kotlin.ExceptionsKt.stackTraceToString(error);
         return Unit.INSTANCE;
      }
      default: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure(result);
         this.error.printStackTrace();
         return Unit.INSTANCE;
      }
      }
   }
}
