/*
 * Connects a RemoveAdsDialogFragment with its BillingManager inside a coroutine. It registers a
 * DialogItemCallback, hands over the product list, and then asks for purchase status and SKU
 * details. It queries purchases only when neither call reports true.
 */
package app.billing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;
import kotlin.ResultKt;

public final class AttachItemsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final RemoveAdsDialogFragment dialog;
   public final List items;

   public AttachItemsLambda(RemoveAdsDialogFragment dialog, List items, Continuation completion) {
      super(2, completion);
      this.dialog = dialog;
      this.items = items;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Each coroutine run gets its own copy bound to the new completion, sharing the same dialog
      // and items.
      return new AttachItemsLambda(this.dialog, this.items, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((AttachItemsLambda)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      RemoveAdsDialogFragment fragment = this.dialog;
      BillingManager manager = fragment.billingManager;
      if (manager != null) {
         DialogItemCallback callback = new DialogItemCallback(fragment);
         manager.listeners.add(callback);
      }

      manager = fragment.billingManager;
      if (manager != null) {
         manager.inAppProducts = this.items;
      }

      // Short-circuit order matters. If updatePurchaseStatus returns true, updateSkuDetails is not
      // called. If it returns false and updateSkuDetails returns true, nothing more happens. Only
      // both false, or no manager, reach the fallback; with no manager, the re-read below finds
      // null unless the field has changed.
      if (manager == null || !manager.updatePurchaseStatus() && !manager.updateSkuDetails()) {
         manager = this.dialog.billingManager;
         if (manager != null) {
            manager.queryPurchases(false, null, null);
         }
      }

      return Unit.INSTANCE;
   }
}
