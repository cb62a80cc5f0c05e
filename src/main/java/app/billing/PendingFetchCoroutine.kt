/*
 * Runs a product-details query through the manager's billing client and suspends until the billing
 * library returns a result.
 */
package app.billing

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

class PendingFetchCoroutine(
    private val manager: SubscriptionManager,
    private val request: QueryProductDetailsParams
) {
     suspend fun run(): ProductDetailsResult? {
        // Returns null without querying when the manager holds no client.
        val client = manager.billingClient ?: return null
        return client.queryProductDetails(request)
    }
}
