/*
 * Stores SKU detail query results in a SubscriptionManager. Kind 0 fills its subscription details
 * and refreshes subscription prices, and any other kind does the same for in-app details and
 * prices. When showDialog is set and an activity is present, it then starts the purchase flow for
 * productType. If the list is null or empty, it instead shows a toast saying the product does not
 * exist. Whether a list counts as missing depends only on the list, not on billingResult.
 */
package app.billing

import androidx.lifecycle.lifecycleScope
import app.support.ToastUtils
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.activity.ComponentActivity

class PurchaseUpdateHandler(
    val manager: SubscriptionManager,
    val showDialog: Boolean,
    val activity: ComponentActivity?,
    val productType: String?,
    val kind: Int
) : SkuDetailsResponseListener {

    /**
     * For a null or empty list, the manager's stored details and prices are left untouched, so
     * results from an earlier query stay in use.
     */
    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?) {
        when (kind) {
            0 -> {
                if (!skuDetailsList.isNullOrEmpty()) {
                    manager.subsSkuDetails = ArrayList(skuDetailsList)
                    manager.updateSubsPrices()
                    if (showDialog && activity != null) {
                        manager.launchSkuDetailsFlow(activity, productType)
                    }
                } else {
                    // 订阅商品不存在
                    if (showDialog && activity != null) {
                        // The toast is posted on the main thread through the activity's lifecycle
                        // scope, so it is dropped if that scope is cancelled first.
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            ToastUtils.show("订阅商品不存在")
                        }
                    }
                }
            }
            else -> {
                if (!skuDetailsList.isNullOrEmpty()) {
                    manager.inAppSkuDetails = ArrayList(skuDetailsList)
                    manager.updateInAppPrices()
                    if (showDialog && activity != null) {
                        manager.launchSkuDetailsFlow(activity, productType)
                    }
                } else {
                    // 内购商品不存在
                    if (showDialog && activity != null) {
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            ToastUtils.show("内购商品不存在")
                        }
                    }
                }
            }
        }
    }
}
