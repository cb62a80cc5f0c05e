package app.billing

import app.api.PaymentOrder
import app.support.KvStore
import com.android.billingclient.api.Purchase

/**
 * Retry of a verification that failed with [requestCode]: once [manager] has re-read the purchases,
 * the stored [order] is verified again if its purchase is still owned.
 */
class PostScriptLexer(
    private val requestCode: Int,
    private val manager: SubscriptionManager,
    private val order: PaymentOrder,
) : ListCallback {
    override fun onItems(items: List<*>?) {
        val owned = items.orEmpty().filterIsInstance<Purchase>().any {
            it.purchaseState == Purchase.PurchaseState.PURCHASED && it.purchaseToken == order.payToken
        }
        if (!owned) return
        val period = SubscriptionPeriod.entries.getOrNull(KvStore.getInt("tyesfrthrth", -1))
        VerificationDialogs.startVerification(order, period, null)
    }
}
