/*
 * Starts the purchase screen for one product. It looks up productId in the owner's cached SKU
 * details and, on a match, builds billing flow parameters whose account id is
 * SyncManager.enterUserId as text, then launches the flow on the activity.
 */
package app.billing

import androidx.fragment.app.FragmentActivity
import app.sync.SyncManager
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails

class BillingFlowLauncher(
    val owner: BillingManager,
    val activity: FragmentActivity,
    val productId: String
) {

    fun start() {
        val skuDetailsList = owner.skuDetailsList
        // If the cache is null or no SKU matches, this returns without launching anything or
        // reporting it.
        if (skuDetailsList != null) {
            var targetDetails: SkuDetails? = null
            for (skuDetails in skuDetailsList) {
                // The first entry with this SKU wins.
                if (skuDetails.sku == productId) {
                    targetDetails = skuDetails
                    break
                }
            }
            if (targetDetails != null) {
                val billingFlowParams = BillingFlowParams.newBuilder()
                val singleProductList = ArrayList<SkuDetails>()
                singleProductList.add(targetDetails)
                billingFlowParams.setSkuDetails(targetDetails)
                val accountId = SyncManager.enterUserId
                val accountIdStr = accountId.toString()
                billingFlowParams.setObfuscatedAccountId(accountIdStr)
                val profileId = ""
                billingFlowParams.setObfuscatedProfileId(profileId)
                val result = billingFlowParams.build()
                // The launch is skipped if the owner's client is null.
                owner.billingClient?.launchBillingFlow(activity, result)
            }
        }
    }
}
