/*
 * Collects the server's verification response for a payment order. A nonzero code runs the error
 * handler on the main thread and returns. A zero code runs the success handler, offers the dialog
 * with the period and removes three stored entries.
 */
package app.billing

import app.api.ApiResponse
import app.api.PaymentOrder
import app.support.KvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class VerifyCollector(
    private val period: SubscriptionPeriod?,
    private val callback: ResultCallback?,
    private val order: PaymentOrder
) : FlowCollector<ApiResponse<*>> {
    override suspend fun emit(value: ApiResponse<*>) {
        // The flag is cleared before branching, so both outcomes leave verification marked as
        // finished.
        VerificationDialogs.verifying = false
        if (value.code != 0) {
            withContext(Dispatchers.Main) {
                VerificationErrorCoroutine(order, period, value, callback).run()
            }
            return
        }
        withContext(Dispatchers.Main) {
            VerificationSuccessCoroutine(callback, order).run()
        }
        // This runs after the success handler has returned from the main dispatcher.
        VerificationDialogs.showDialogIfAllowed(true, length = period, from = "verifyGooglePay")
        KvStore.remove("VERIFY_REQ")
        KvStore.remove("tyesfrthrth")
        KvStore.remove("VERdasdIFY_RasdEQ")
    }
}
