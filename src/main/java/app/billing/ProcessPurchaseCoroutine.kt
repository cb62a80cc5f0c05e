/*
 * Forwards one purchase to SubscriptionManager.dispatchPurchaseUpdate from a suspend call.
 */
package app.billing

import com.android.billingclient.api.Purchase

class ProcessPurchaseCoroutine(
    private val manager: SubscriptionManager,
    private val purchase: Purchase
) {
     suspend fun run() {
        SubscriptionManager.dispatchPurchaseUpdate(manager, purchase)
    }
}
