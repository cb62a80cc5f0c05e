/*
 * Chooses which purchase to verify and starts verification through VerificationDialogs, with the
 * manager wrapped in a TaggedAdapter tagged 3. The period comes from a stored int matched against
 * SubscriptionPeriod codes, and falls back to ALL when no code matches.
 */
package app.billing

import app.api.PaymentOrder
import app.support.KvStore
import app.adapter.TaggedAdapter
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope

class PurchaseLookup internal constructor(
    private val purchases: List<Purchase>?,
    private val matchMode: Int,
    private val callback: SubscriptionManager,
    private val params: PaymentOrder
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val storedCode = KvStore.getInt("tyesfrthrth", 2)
        // With no purchases, verification still starts, with null product, token, order id and
        // state, and verify type 3.
        if (purchases == null || purchases.isEmpty()) {
            val period = SubscriptionPeriod.entries.find { p -> p.code == storedCode } ?: SubscriptionPeriod.ALL
            VerificationDialogs.buildAndStartVerification(
                null, null, null, 0, period, 3,
                null, TaggedAdapter(callback, 3)
            )
        } else {
            // Match by order id or by goods id, then fall back to the purchase token.
            val (matched, verifyType) = when {
                // Each mode also fixes the verify type: -322 yields 2, -321 yields 1, and any
                // other mode skips matching and yields 0.
                matchMode == -322 -> {
                    val matched = purchases.find { it.orderId == params.orderId }
                        ?: purchases.find { it.purchaseToken == params.payToken }
                    matched to 2
                }
                matchMode == -321 -> {
                    var matched = purchases.find { it.products.contains(params.goodsId) }
                    if (matched == null) matched = purchases.find { it.purchaseToken == params.payToken }
                    matched to 1
                }
                else -> null to 0
            }
            // When nothing matches, the first purchase is verified instead and keeps the mode's
            // verify type. The list is non-empty here, so a purchase is always found.
            val purchase = matched ?: purchases.firstOrNull()
            purchase?.let { found ->
                VerificationDialogs.buildAndStartVerification(
                    found.products.firstOrNull(), found.purchaseToken, found.orderId, 0,
                    SubscriptionPeriod.entries.find { p -> p.code == storedCode } ?: SubscriptionPeriod.ALL,
                    verifyType, found.purchaseState, TaggedAdapter(callback, 3)
                )
            }
        }
    }
}
