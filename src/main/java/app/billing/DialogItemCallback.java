/*
 * While its dialog is attached, picks the first in-app product of the dialog's BillingManager as
 * the selection and shows that product's display price. It dismisses the dialog instead when there
 * is no manager, list, product or price.
 */
package app.billing;

import app.api.PayGoodsItem;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.Result;
import kotlin.ResultKt;

public final class DialogItemCallback {
   public final RemoveAdsDialogFragment dialog;

   public DialogItemCallback(RemoveAdsDialogFragment dialog) {
      this.dialog = dialog;
   }

   public final void apply() {
      RemoveAdsDialogFragment fragment = this.dialog;
      if (!fragment.isDetached()) {
         // Any Throwable raised here is caught and wrapped by createFailure, so apply itself does
         // not throw.
         try {
            Result.Companion companion = Result.Companion;
            String price = null;
            PayGoodsItem item;
            if (fragment.billingManager != null && fragment.billingManager.inAppProducts != null) {
               item = (PayGoodsItem)CollectionsKt.firstOrNull(fragment.billingManager.inAppProducts);
            } else {
               item = null;
            }

            // Assigned even when null, so an empty list also clears an earlier selection.
            fragment.selectedProduct = item;
            if (item != null) {
               price = item.getActualPriceDisplay();
            }

            if (price != null) {
               fragment.showPrice(price);
            } else {
               fragment.dismiss();
            }

            Unit unit = Unit.INSTANCE;
         } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            ResultKt.createFailure(e);
         }

      }
   }
}
