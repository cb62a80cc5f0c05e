/*
 * Three-argument suspend error handler whose behaviour is picked by index: 0 serves a
 * ListenerBridge and any other value a PurchaseViewModel. invoke builds a fresh instance with the
 * matching index, stores the thrown error on it and runs invokeSuspend at once. Both branches
 * print the stack trace. Branch 0 then checks the bridged HomeFragment and, if it is not already
 * loading, sets its loading flag and launches DismissDialogCoroutine on the main dispatcher in the
 * fragment's lifecycle scope. The other branch posts TRUE to the view model's completeLive.
 */
package app.billing;

import app.bridge.ListenerBridge;
import app.home.handlers.DismissDialogCoroutine;
import app.home.handlers.HomeFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ErrorHandlerLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public Throwable error;
   /**
    * Chooses the branch in invoke and invokeSuspend and thus how target is cast: 0 means
    * ListenerBridge, any other value PurchaseViewModel.
    */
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
         // A new instance per call keeps each error in its own object, since error is a mutable
         // field.
         ErrorHandlerLambda bridgeHandler = new ErrorHandlerLambda((ListenerBridge)this.target, (Continuation)completion, 0);
         bridgeHandler.error = (Throwable)throwable;
         return bridgeHandler.invokeSuspend(Unit.INSTANCE);
      default:
         ErrorHandlerLambda modelHandler = new ErrorHandlerLambda((PurchaseViewModel)this.target, (Continuation)completion, 1);
         modelHandler.error = (Throwable)throwable;
         return modelHandler.invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended;
      Throwable error;
      switch(this.index) {
      case 0:
         suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure(result);
         error = this.error;
         error.printStackTrace();
         ListenerBridge bridge = (ListenerBridge)this.target;
         if (bridge != null) {
            HomeFragment fragment = (HomeFragment)bridge.target;
            // Because isLoading is set before the launch, a second error while the flag stays true
            // does not launch another dismiss coroutine.
            if (!fragment.isLoading) {
               fragment.isLoading = true;
               LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
               CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
               BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new DismissDialogCoroutine(fragment, null));
            }
         }

         kotlin.ExceptionsKt.stackTraceToString(error);
         return Unit.INSTANCE;
      default:
         suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure(result);
         error = this.error;
         error.printStackTrace();
         PurchaseViewModel viewModel = (PurchaseViewModel)this.target;
         // postValue can be called off the main thread; observers receive TRUE on the main thread.
         viewModel.completeLive.postValue(Boolean.TRUE);
         kotlin.ExceptionsKt.stackTraceToString(error);
         return Unit.INSTANCE;
      }
   }
}
