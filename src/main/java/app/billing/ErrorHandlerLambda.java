package app.billing;

import app.bridge.ListenerBridge;
import app.home.handlers.DismissDialogCoroutine;
import app.home.handlers.HomeFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Index 0 handles errors for a ListenerBridge, and any other index handles them for a
 * PurchaseViewModel. The target is cast to match.
 */
public final class ErrorHandlerLambda extends SuspendLambda implements zb.n_2 {
   public Throwable error;
   public final int index;
   public final Object target;

   public ErrorHandlerLambda(Object target, Continuation completion, int index) {
      super(3, completion);
      this.index = index;
      this.target = target;
   }

   @Override
   public final Object invoke(Object collector, Object throwable, Object completion) {
      switch(this.index) {
      case 0:
         ErrorHandlerLambda bridgeHandler = new ErrorHandlerLambda((ListenerBridge)this.target, (Continuation)completion, 0);
         bridgeHandler.error = (Throwable)throwable;
         return bridgeHandler.invokeSuspend(Unit.a);
      default:
         // Every non-zero index is rebuilt as 1.
         ErrorHandlerLambda modelHandler = new ErrorHandlerLambda((PurchaseViewModel)this.target, (Continuation)completion, 1);
         modelHandler.error = (Throwable)throwable;
         return modelHandler.invokeSuspend(Unit.a);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended;
      Throwable error;
      switch(this.index) {
      case 0:
         suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         d4.g_2.J(result);
         error = this.error;
         error.printStackTrace();
         ListenerBridge bridge = (ListenerBridge)this.target;
         // A null bridge skips the relaunch, but the error is still passed on below.
         if (bridge != null) {
            // bridge.target must be a HomeFragment, or this cast throws.
            HomeFragment fragment = (HomeFragment)bridge.target;
            // isLoading is raised before launching, so a second error cannot start another
            // DismissDialogCoroutine.
            if (!fragment.isLoading) {
               fragment.isLoading = true;
               androidx.lifecycle.w_2 scope = androidx.lifecycle.Z_2.g(fragment);
               Sb.e_2 defaultDispatcher = Lb.Q_2.a;
               Lb.H_2.w(scope, Qb.n_2.a, null, new DismissDialogCoroutine(fragment, null), 2);
            }
         }

         lb.e_2.b(error);
         return Unit.a;
      default:
         suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         d4.g_2.J(result);
         error = this.error;
         error.printStackTrace();
         PurchaseViewModel viewModel = (PurchaseViewModel)this.target;
         // Observers of completeLive get TRUE even though the work failed.
         viewModel.completeLive.i(Boolean.TRUE);
         lb.e_2.b(error);
         return Unit.a;
      }
   }
}
