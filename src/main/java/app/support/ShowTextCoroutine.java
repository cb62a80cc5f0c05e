/*
 * Coroutine body that shows the captured message as a toast, using the context from
 * AppHelper.getContextOrApp. It completes without suspending.
 */
package app.support;

import com.easy.all.language.translate.BaseApplication;

import app.util3.AppHelper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ShowTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String $message;

   public ShowTextCoroutine(String $message, Continuation continuation) {
      super(2, continuation);
      this.$message = $message;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Copies the message into a new instance bound to the completion continuation. The value
      // argument is ignored.
      ShowTextCoroutine cr = new ShowTextCoroutine(this.$message, completion);
      return cr;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Each call creates a fresh instance and runs it at once with Unit.
      return ((ShowTextCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failed resume value, so no toast appears in that case.
      ResultKt.throwOnFailure(result);
      BaseApplication app = BaseApplication.instance;
      // The message is passed to ToastUtils.showText exactly as captured.
      ToastUtils.showText(AppHelper.getContextOrApp(), this.$message);
      return Unit.INSTANCE;
   }
}
