package app.billing

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.analytics.EventReporter
import app.holder2.MultiHolder
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * BillingManager's SKU details listener (first constructor, extra = product id) and its connection
 * listener (no-argument constructor, fields set by BillingManager.startConnection, extra = restore callback).
 */
class BillingResultHandler : SkuDetailsResponseListener, BillingClientStateListener {

    var owner: Any? = null  // BillingManager
    var retryOnFailure: Boolean = false
    var callbackTarget: Any? = null  // activity
    var extra: Any? = null  // product id or the restore callback
    var productId: String? = null
    var reason: String? = null

    constructor(manager: BillingManager, shouldRetry: Boolean, activity: FragmentActivity?, productId: String?) {
        this.owner = manager
        this.retryOnFailure = shouldRetry
        this.callbackTarget = activity
        this.extra = productId
    }

    constructor()

    // Product details response: stores the details and resumes the purchase, or reports the failure
    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        // The activity may be null. Then nothing is launched, but the details are still stored.
        val activity = callbackTarget as FragmentActivity?
        if (skuDetailsList == null || skuDetailsList.isEmpty()) {
            if (retryOnFailure && activity != null) {
                val scope = activity.lifecycleScope
                scope.launch(
                    Dispatchers.Main,
                    block = ShowToastFiveLambda(2, null) as suspend CoroutineScope.() -> Unit
                )
            }
            return
        }
        val bm = owner as BillingManager
        bm.skuDetailsList = ArrayList(skuDetailsList)
        bm.updateSkuDetails()
        // The purchase resumes only when the retry flag is set and an activity was supplied.
        if (retryOnFailure && activity != null) {
            bm.launchPurchaseOnLifecycle(activity, extra as String?)
        }
    }

    // Connection result: a query that waited for the connection runs now, a restore gets its purchases
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val bm = owner as BillingManager
        val callback = extra as MultiHolder?
        if (billingResult.responseCode == 0) {
            bm.queryPurchases(retryOnFailure, callbackTarget as AppCompatActivity?, productId)
            if (callback != null) bm.queryPurchaseHistory(callback)
            return
        }
        EventReporter.logEvent("DT_Pay_Error", "callback=setup;code=${billingResult.responseCode};reason=$reason")
        callback?.refreshDialog(emptyList<Any>())
    }

    override fun onBillingServiceDisconnected() {
        val bm = owner as BillingManager
        if (bm.retryCount < 2) {
            bm.startConnection(retryOnFailure, callbackTarget as AppCompatActivity?, extra as MultiHolder?, productId, reason ?: "")
        }
    }
}
