/*
 * Hands one purchase to BillingManager.notifyPurchaseListeners; PurchaseProcessingTask runs it on
 * Dispatchers.Main.
 */
package app.billing

import com.android.billingclient.api.Purchase

internal class PurchaseAckTask(
    private val service: BillingManager,
    private val purchase: Purchase
) {
    suspend fun run() {
        service.notifyPurchaseListeners(purchase)
    }
}
