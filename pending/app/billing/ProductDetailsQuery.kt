/*
 * Runs a product-details request through the owner's billing client and turns the listener
 * callback into a suspending result. A CompletableDeferred is wrapped in a TaggedAdapter, which
 * acts as the listener. Each branch either passes wrappers of the request and listener to the
 * client, or reports a result to that listener directly. The caller then awaits the deferred.
 */
package app.billing

import M1.D_2
import M1.F_2
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.ProductDetailsResult
import M1.x_2
import M1.y_2
import app.adapter.TaggedAdapter
import kotlinx.coroutines.CompletableDeferred

class ProductDetailsQuery(
    val owner: BillingManager,
    val params: QueryProductDetailsParams
) {

    // Queries product details and suspends until the listener completes the result
    suspend fun query(): ProductDetailsResult? {
        // With no client, this returns null at once and never waits.
        val client = owner.billingClient ?: return null
        val deferred = CompletableDeferred<ProductDetailsResult>()
        val holder = TaggedAdapter(9, 0.toByte())
        // This must be set before any branch runs, because the not-ready branch calls the listener
        // synchronously.
        holder.value = deferred
        val listener = holder
        val isReady = client.isReady()
        if (!isReady) {
            val notReadyResult = F_2.l
            val setupErrorLog = D_2.a(2, 4, notReadyResult)
            client.n(setupErrorLog)
            listener.onResult(notReadyResult, params.a)
        } else {
            val clientAny = client
            // The name marks this as a millisecond timeout, so 30000 is 30 seconds.
            val timeoutMs = 30000L
            val wrapper = x_2(clientAny, params, listener, 0)
            val runnable = y_2(clientAny, listener, params, 0)
            val handler = client.i()
            val taskResult = clientAny.m(wrapper, timeoutMs, runnable, handler)
            if (taskResult == null) {
                val globalErrorResult = client.k()
                val globalErrorLog = D_2.a(25, 4, globalErrorResult)
                client.n(globalErrorLog)
                listener.onResult(globalErrorResult, params.a)
            }
        }
        return deferred.await()
    }
}
