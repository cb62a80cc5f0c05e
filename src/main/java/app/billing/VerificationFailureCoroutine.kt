package app.billing

import app.api.PaymentOrder

/** Main-thread end of a verification request that failed (no answer): stored for a retry, the callback gets null. */
class VerificationFailureCoroutine(
    private val order: PaymentOrder,
    private val period: SubscriptionPeriod?,
    private val callback: ResultCallback?
) {
    fun run() {
        VerificationDialogs.handleVerificationFailure(order, period, null, callback)
    }
}
