/*
 * Wraps a single call to BillingManager.loadProductDetails, passing the refresh flag, the activity
 * and the sku through unchanged.
 */
package app.billing

import androidx.fragment.app.FragmentActivity

internal class ServiceConnectTask(
    private val service: BillingManager,
    private val forceRefresh: Boolean,
    private val callback: FragmentActivity,
    private val sku: String
) {
    suspend fun run() {
        service.loadProductDetails(forceRefresh, callback, sku)
    }
}
