/*
 * Requests server verification of a payment order and feeds the resulting flow into a
 * VerifyCollector. Any exception thrown while getting the API, building the request or collecting
 * is caught. The catch clears the verifying flag and then runs the failure handler on the main
 * thread.
 */
package app.billing

import app.api.Api
import app.api.PaymentOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class VerifyPurchaseCoroutine(
    private val repository: PaymentOrder,
    private val purchaseInfo: SubscriptionPeriod?,
    private val callback: ResultCallback?
) {
     suspend fun run() {
        try {
            val api = Api.get()
            
            val collector = VerifyCollector(purchaseInfo, callback, repository)
            val verification = api.verifyOrder(repository)
            
            // flowOn moves upstream emission onto the IO dispatcher, while the collector runs in
            // the caller's context.
            verification.flowOn(Dispatchers.IO).collect(collector)
        } catch (e: Throwable) {
            VerificationDialogs.verifying = false
            
            e.stackTraceToString()
            
            withContext(Dispatchers.Main) {
                VerificationFailureCoroutine(repository, purchaseInfo, callback).run()
            }
        }
    }
}
