/*
 * Handles the billing client's connection callbacks for a SubscriptionManager, keeping the
 * manager, activity, sku and list callback in untyped fields that are cast back when used. A
 * successful setup goes on to query and read purchases. A lost connection calls startConnection
 * again. A failed setup logs an error and passes null to the callback.
 */
package app.billing

import com.easy.all.language.translate.R
import app.analytics.EventReporter
import app.support.KvStore
import app.support.ToastUtils
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import androidx.activity.ComponentActivity

class BillingSetupListener : BillingClientStateListener {
    val owner: Any?
    var flag: Boolean = false
    val host: Any?
    val payload: Any?
    val extra: Any?

    constructor(manager: SubscriptionManager, flag: Boolean, activity: ComponentActivity?, sku: String?, callback: ListCallback?) {
        owner = manager
        this.flag = flag
        host = activity
        payload = sku
        extra = callback
    }

    override fun onBillingServiceDisconnected() {
        val mgr = owner as SubscriptionManager
        val bc = mgr.billingClient
        // Reconnects only when there is no ready client, and only while retryCount is below 2.
        // Otherwise the disconnect is left unhandled.
        if ((bc == null || !bc.isReady) && mgr.retryCount < 2) {
            mgr.startConnection(flag, host as ComponentActivity?, extra as ListCallback?)
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val mgr = owner as SubscriptionManager
        val callback = extra as ListCallback?
        if (responseCode != -1) {
            if (responseCode == 0) {
                mgr.queryPurchases(flag, host as ComponentActivity?, payload as String?)
                mgr.getPurchases(callback)
                return
            }
            if (responseCode != 2) {
                callback?.onItems(null)
                EventReporter.logEvent("DT_Pay_Error", "callback=setup;code=${billingResult.responseCode}")
                return
            }
        }
        EventReporter.logEvent("DT_Pay_Error", "callback=setup;code=${billingResult.responseCode}")
        callback?.onItems(null)
        // The error toast is shown only once.
        if (mgr.processing.getAndSet(true)) {
            return
        }
        ToastUtils.show(R.string.network_error_request_failed)
    }
}
