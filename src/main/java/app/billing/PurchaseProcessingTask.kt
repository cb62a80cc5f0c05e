/*
 * Handles a purchase-update result from Play Billing. Response code 0 walks through every
 * purchase, code 1 only logs a user cancel, and any other code shows a toast and reports
 * Pay_Error. For each purchase, the task first checks whether the client supports PRODUCT_DETAILS.
 * If it does, acknowledgement is delegated to BillingManager.acknowledgePurchase and listeners are
 * notified through PurchaseSyncTask. If not, the task falls back to the older skus path,
 * acknowledges through the client directly, and notifies listeners through PurchaseAckTask. Both
 * notification paths run on Dispatchers.Main.
 */
package app.billing

import android.util.Log
import app.analytics.EventReporter
import app.helpers.Checks
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PurchaseProcessingTask(
    private val billingResult: BillingResult?,
    private val purchases: List<Purchase>?,
    private val owner: BillingManager
) {
    suspend fun run() {
        val code = billingResult?.responseCode
        if (code == 0) {
            // A null purchase list ends the method without doing anything.
            val list = purchases ?: return
            for (purchase in list) {
                val client = owner.billingClient
                // Feature support is checked again for each purchase. A null client gives a null
                // result, which sends the purchase to the skus fallback.
                val result = client?.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
                if (result != null && result.responseCode == 0) {
                    // Purchases with no product are skipped in this branch and get no
                    // notification.
                    if (purchase.products.firstOrNull() != null) {
                        owner.acknowledgePurchase(purchase)
                        withContext(Dispatchers.Main) {
                            PurchaseSyncTask(owner, purchase).run()
                        }
                    }
                } else if (purchase.skus.firstOrNull() != null) {
                    // Purchased but not yet acknowledged: acknowledge it directly.
                    if (
                        purchase.purchaseState == 1 &&
                        !purchase.isAcknowledged
                    ) {
                        // A null token throws out of run, because the throw sits outside the
                        // runCatching below.
                        val token = purchase.purchaseToken ?: throw IllegalArgumentException(
                            "Purchase token must be set"
                        )
                        val ackParams = AcknowledgePurchaseParams.newBuilder().apply {
                            setPurchaseToken(token)
                        }
                        // runCatching swallows exceptions raised while the acknowledge request is
                        // sent, and its result is discarded.
                        runCatching {
                            val client = owner.billingClient
                            // The callback arrives asynchronously. It logs the status and sends
                            // Pay_ACK_Error on every callback, with the status carried in the
                            // event argument.
                            client?.acknowledgePurchase(ackParams.build()) { ackResult ->
                                Checks.checkLogged(
                                    Log.d(
                                        "SubscriptionManager-",
                                        "Acknowledge purchase token status: ${ackResult.responseCode}"
                                    )
                                )
                                EventReporter.logEventWithArg(
                                    "Pay_ACK_Error",
                                    "code=${BillingStatus.getResultStr(ackResult)};status=${ackResult.responseCode}"
                                )
                            }
                        }
                    }
                    // This runs for every purchase that has a sku, whether or not it needed
                    // acknowledging, and it does not wait for the acknowledge callback.
                    withContext(Dispatchers.Main) {
                        PurchaseAckTask(owner, purchase).run()
                    }
                }
            }
        } else if (code == 1) {
            // Code 1 is the user-canceled response, so only a debug log is written.
            Checks.checkLogged(Log.d("SubscriptionManager-", "User canceled the purchase"))
        } else {
            // Any other response code shows a toast on the main thread before the error event is
            // sent.
            withContext(Dispatchers.Main) {
                (ShowToastFourLambda(2, null) as suspend CoroutineScope.() -> Unit).invoke(this)
            }
            // The event argument takes the form callback=update;code=N, for example
            // callback=update;code=6.
            EventReporter.logEventWithArg(
                "Pay_Error",
                "callback=update;code=${billingResult!!.responseCode}"
            )
        }
    }
}
