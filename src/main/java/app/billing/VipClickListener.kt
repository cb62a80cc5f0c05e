/*
 * Click handler for the remove-ads dialog, chosen by index. Index 0 logs a click event and starts
 * the purchase, index 1 queries purchase history, and any other index starts the purchase without
 * logging.
 */
package app.billing

import android.view.View
import app.analytics.EventReporter
import app.holder2.MultiHolder

class VipClickListener(
    val owner: RemoveAdsDialogFragment,
    val index: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (index) {
            0 -> {
                EventReporter.logEvent2("DT_ads_free_show_click", null)
                owner.launchPurchaseFlow()
            }
            1 -> {
                // The progress dialog is shown before the history query starts.
                owner.progressDialog?.show()
                val bm = owner.billingManager
                bm?.queryPurchaseHistory(MultiHolder(owner, 3))
            }
            else -> {
                owner.launchPurchaseFlow()
            }
        }
    }
}
