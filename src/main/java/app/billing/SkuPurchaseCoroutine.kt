/*
 * Passes one SKU-path purchase to SubscriptionManager.dispatchPurchaseUpdate, the same handler
 * ProcessPurchaseCoroutine calls.
 */
package app.billing

import com.android.billingclient.api.Purchase

class SkuPurchaseCoroutine(
    private val manager: SubscriptionManager,
    private val purchase: Purchase
) {
     suspend fun run() {
        SubscriptionManager.dispatchPurchaseUpdate(manager, purchase)
    }
}
