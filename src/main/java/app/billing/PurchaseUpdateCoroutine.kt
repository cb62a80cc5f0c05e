/*
 * Handles a billing purchase-update callback according to its response code. On OK (0), each
 * purchase that has a product or SKU is acknowledged and then dispatched on the main dispatcher.
 * On user cancel (1) it only logs. Any other code shows a toast on the main thread and reports the
 * code as an analytics event.
 */
package app.billing

import android.util.Log
import app.analytics.EventReporter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseUpdateCoroutine(
    private val billingResult: BillingResult,
    private val purchases: List<Purchase>?,
    private val manager: SubscriptionManager
) {
     suspend fun run() {
        when (billingResult.responseCode) {
            0 -> {
                // A null purchase list on OK ends handling with nothing done.
                val list = purchases ?: return
                for (purchase in list) {
                    // The feature check runs once per purchase, and a null client gives null,
                    // which sends that purchase down the SKU path.
                    val result = manager.billingClient?.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)

                    // Product-based API when supported, SKU-based API otherwise
                    if (result != null && result.responseCode == 0) {
                        // A purchase with no product is skipped and not acknowledged, and the loop
                        // moves to the next one.
                        val firstProduct = purchase.products.firstOrNull() ?: continue
                        // Acknowledgement finishes before the dispatch is switched to the main
                        // thread.
                        SubscriptionManager.acknowledgePurchase(manager, purchase)
                        withContext(Dispatchers.Main) {
                            ProcessPurchaseCoroutine(manager, purchase).run()
                        }
                    } else {
                        val firstSku = purchase.skus.firstOrNull() ?: continue
                        SubscriptionManager.acknowledgePurchase(manager, purchase)
                        withContext(Dispatchers.Main) {
                            SkuPurchaseCoroutine(manager, purchase).run()
                        }
                    }
                }
            }
            1 -> {
                Log.d("SubscriptionManager-", "User canceled the purchase")
            }
            else -> {
                withContext(Dispatchers.Main) {
                    (ShowToastOneLambda(2, null) as suspend CoroutineScope.() -> Unit).invoke(this)
                }
                // The payload carries the raw code, so a response code of 7 gives
                // "callback=update;code=7".
                EventReporter.logEvent("DT_Pay_Error", "callback=update;code=${billingResult.responseCode}")
            }
        }
    }
}
