package app.billing

import androidx.lifecycle.lifecycleScope
import app.home.handlers.ShowToast
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.activity.ComponentActivity

/**
 * Kind 0 stores the results as subscription details, and any other kind stores them as in-app
 * details.
 */
class PurchaseUpdateHandler(
    val manager: SubscriptionManager,
    val showDialog: Boolean,
    val activity: ComponentActivity?,
    val productType: String?,
    val kind: Int
) : ProductDetailsResponseListener {

    override fun onProductDetailsResponse(billingResult: BillingResult, skuDetailsList: List<ProductDetails>?) {
        when (kind) {
            0 -> {
                // A null or empty result leaves the previously stored details and prices
                // untouched.
                if (!skuDetailsList.isNullOrEmpty()) {
                    manager.subsSkuDetails = skuDetailsList
                    manager.updateSubsPrices()
                    // The purchase flow starts only when a dialog was requested and an activity
                    // was given. Otherwise only the prices are refreshed.
                    if (showDialog && activity != null) {
                        manager.launchSkuDetailsFlow(activity, productType)
                    }
                } else {
                    // 订阅商品不存在
                    if (showDialog && activity != null) {
                        // The toast is posted through the activity's lifecycle scope, so it is
                        // dropped if the activity is destroyed first.
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            ShowToast.show("订阅商品不存在")
                        }
                    }
                }
            }
            else -> {
                if (!skuDetailsList.isNullOrEmpty()) {
                    manager.inAppSkuDetails = skuDetailsList
                    manager.updateInAppPrices()
                    if (showDialog && activity != null) {
                        manager.launchSkuDetailsFlow(activity, productType)
                    }
                } else {
                    // 内购商品不存在
                    if (showDialog && activity != null) {
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            ShowToast.show("内购商品不存在")
                        }
                    }
                }
            }
        }
    }
}
