package app.billing

import app.ui.AppUtils
import app.util4.WorkDataAdapter
import com.android.billingclient.api.ProductDetailsResult

class PendingFetchCoroutine(
    private val manager: SubscriptionManager,
    private val request: WorkDataAdapter
) {
     /**
      * Returns null without fetching when the manager has no billing client.
      */
     suspend fun run(): ProductDetailsResult? {
        val client = manager.billingClient ?: return null
        return AppUtils.awaitResult(client, request)
    }
}
