/*
 * Starts a purchase for one sku by building BillingFlowParams from the matching SkuDetails, with
 * the entered user id as the account id. subsSkuDetails is searched first. inAppSkuDetails is
 * tried when that list is null, holds no match, or the manager has no billing client.
 */
package app.billing

import app.sync.SyncManager
import com.android.billingclient.api.BillingFlowParams
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Launches the billing flow for the sku, looking it up first in the manager's
 * primary sku details and then in the other sku details list.
 */
class SkuPurchaseFlow(
    private val owner: SubscriptionManager,
    private val activity: AppCompatActivity,
    private val sku: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val manager = owner
        val localList = manager.subsSkuDetails
        val subscriptionSkuId = sku
        if (localList != null) {
            val matched = localList.find { it.sku == subscriptionSkuId }
            if (matched != null) {
                val builder = BillingFlowParams.newBuilder()
                builder.setSkuDetails(matched)
                builder.setObfuscatedAccountId(SyncManager.getEnterUserId().toString())
                builder.setObfuscatedProfileId("")
                val flowParams = builder.build()
                // A non-null client always gives a non-null BillingResult, so the early return
                // depends only on the client existing, not on the launch's response code. With a
                // null client the second list is searched, and the safe call skips the launch
                // there too.
                if (manager.billingClient?.launchBillingFlow(activity, flowParams) != null) {
                    return
                }
            }
        }
        val otherList = manager.inAppSkuDetails
        if (otherList != null) {
            val matched = otherList.find { it.sku == subscriptionSkuId }
            if (matched != null) {
                val builder = BillingFlowParams.newBuilder()
                builder.setSkuDetails(matched)
                builder.setObfuscatedAccountId(SyncManager.getEnterUserId().toString())
                builder.setObfuscatedProfileId("")
                manager.billingClient?.launchBillingFlow(activity, builder.build())
            }
        }
    }
}
