package app.billing

import app.ui.AppUtils
import app.util4.WorkDataAdapter
import com.android.billingclient.api.ProductDetailsResult

internal class PurchaseQueryTask(
    private val service: BillingManager,
    private val params: WorkDataAdapter
) {
    suspend fun run(): ProductDetailsResult? {
        // Yields null when the manager has no billing client yet.
        val client = service.billingClient ?: return null
        return AppUtils.awaitResult(client, params)
    }
}
