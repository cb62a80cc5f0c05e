/*
 * Asks the billing client for subscription purchases and suspends until its asynchronous callback
 * fires. It then stores the list and a loaded flag on the manager and passes the list to the
 * optional callback, or null on failure.
 */
package app.billing

import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CompletableDeferred

internal suspend fun SubscriptionManager.fetchSubscriptions(callback: ListCallback?) {
    val params = QueryPurchasesParams.newBuilder().setProductType("subs").build()
    
    // With no billingClient the result is null, and the failure branch clears the cached list.
    val result = billingClient?.let { client ->
        val deferred = CompletableDeferred<PurchasesResult>()
        client.queryPurchasesAsync(params) { billingResult, purchases ->
            deferred.complete(PurchasesResult(billingResult, purchases))
        }
        deferred.await()
    }
    
    // A response code of 0 is the Play Billing OK code; any other code counts as failure.
    if (result != null && result.billingResult.responseCode == 0) {
        val purchases = result.purchasesList
        loadedPurchases = purchases
        isLoaded = true
        callback?.onItems(purchases)
    } else {
        loadedPurchases = null
        isLoaded = false
        callback?.onItems(null)
    }
}
