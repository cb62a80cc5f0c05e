package app.billing

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import kotlinx.coroutines.CoroutineScope

/**
 * Queries purchases through the manager's billing client; returns null when
 * no client is set.
 */
class BillingQuery(
    private val owner: SubscriptionManager,
    private val request: QueryProductDetailsParams
) : suspend (CoroutineScope) -> ProductDetailsResult? {

    override suspend fun invoke(p1: CoroutineScope): ProductDetailsResult? {
        // The client is read once, so a later change to billingClient does not affect this query.
        val billing = owner.billingClient ?: return null
        return billing.queryProductDetails(request)
    }
}
