package app.billing

import app.purchase.PurchaseQueries
import app.util4.WorkDataAdapter
import kotlinx.coroutines.CoroutineScope

/**
 * Queries purchases through the manager's billing client; returns null when
 * no client is set.
 */
class BillingQuery(
    private val owner: SubscriptionManager,
    private val request: WorkDataAdapter
) : suspend (CoroutineScope) -> M1.p_2? {

    override suspend fun invoke(p1: CoroutineScope): M1.p_2? {
        // The client is read once, so a later change to billingClient does not affect this query.
        val billing = owner.billingClient ?: return null
        return PurchaseQueries.queryPurchases(billing, request)
    }
}
