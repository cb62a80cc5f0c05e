/*
 * Starts verification for one purchase from its first product, token, order id and state, with
 * period ALL, verify type 0 and the manager wrapped in a ValueHolder tagged 2.
 */
package app.billing

import app.holder.ValueHolder
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope

class PurchaseReport internal constructor(
    private val owner: SubscriptionManager,
    private val purchase: Purchase
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        VerificationDialogs.buildAndStartVerification(
            purchase.products.firstOrNull(), purchase.purchaseToken, purchase.orderId, 0,
            SubscriptionPeriod.ALL, 0, purchase.purchaseState, ValueHolder(owner, 2)
        )
    }
}
