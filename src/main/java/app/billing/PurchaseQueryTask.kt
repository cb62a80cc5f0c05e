package app.billing

import app.ui.AppUtils
import app.util4.WorkDataAdapter
import billing.ProductQueryResult

internal class PurchaseQueryTask(
    private val service: BillingManager,
    private val params: WorkDataAdapter
) {
    suspend fun run(): ProductQueryResult? {
        // Yields null when the manager has no billing client yet.
        val client = service.billingClient ?: return null
        return AppUtils.awaitResult(client, params)
    }
}
