/*
 * Runs a product-details query through the billing KTX suspend extension. It returns null when the
 * manager has no billing client, and otherwise returns the library's result.
 */
package app.billing

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

internal class PurchaseQueryTask(
    private val service: BillingManager,
    private val params: QueryProductDetailsParams
) {
    suspend fun run(): ProductDetailsResult? {
        val client = service.billingClient ?: return null
        return client.queryProductDetails(params)
    }
}
