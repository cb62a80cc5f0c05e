package app.billing

import app.api.ApiResponse
import app.api.PaymentOrder

/** Main-thread end of a verification the server refused: stored for a retry, the callback gets the code. */
class VerificationErrorCoroutine(
    private val order: PaymentOrder,
    private val period: SubscriptionPeriod?,
    private val response: ApiResponse<*>,
    private val callback: ResultCallback?
) {
    fun run() {
        VerificationDialogs.handleVerificationFailure(order, period, response.code, callback)
    }
}
