/*
 * Routes Play Billing purchase updates by kind. When kind is 0, manager is cast to
 * SubscriptionManager and PurchaseUpdateCoroutine runs. For any other kind, manager is cast to
 * BillingManager and PurchaseProcessingTask runs. Both run on an IO coroutine started in a new
 * MainScope.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * [BillingClient] 内购支付过程回调监听
 */
class BillingListener(val manager: Any, val kind: Int) : PurchasesUpdatedListener {

    /**
     * Returns at once and the handler runs off the calling thread. If manager's type does not
     * match kind, the cast throws ClassCastException before any coroutine starts.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (kind) {
            0 -> {
                val responseCode = billingResult.responseCode
                val subscriptionManager = manager as SubscriptionManager
                MainScope().launch(Dispatchers.IO) {
                    PurchaseUpdateCoroutine(billingResult, purchases, subscriptionManager).run()
                }
            }
            else -> {
                val responseCode = billingResult.responseCode
                val billingManager = manager as BillingManager
                MainScope().launch(Dispatchers.IO) {
                    PurchaseProcessingTask(billingResult, purchases, billingManager).run()
                }
            }
        }
    }
}
