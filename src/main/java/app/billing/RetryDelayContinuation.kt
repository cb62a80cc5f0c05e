/*
 * RetryingConnect launches this on the IO dispatcher after a failed status query. The delay is
 * 3000 or 5000 ms, and the period may be null.
 */
package app.billing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits {@code delayMillis}, then shows the verification dialog again.
 */
class RetryDelayContinuation(
    private val delayMillis: Long,
    private val period: SubscriptionPeriod?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        delay(delayMillis)
        VerificationDialogs.showDialogIfAllowed(length = period, from = "retryWithDelay")
    }
}
