package app.billing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Fires after 5 seconds to reset {@code VerificationDialogs.verifying}.
 */
class DelayedReset : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        delay(5000L)
        // The flag resets after five seconds even if checking is still running.
        VerificationDialogs.verifying = false
    }
}
