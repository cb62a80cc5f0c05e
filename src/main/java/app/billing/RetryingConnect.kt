/*
 * Requests the user's subscription status from the server and collects each emitted value with a
 * VipStatusCollector, with the upstream running on the IO dispatcher. runCatching catches any
 * throwable from the request or from collection. Unless skipRetry is set, a RetryDelayContinuation
 * is then launched in AppScope to show the verification dialog again.
 */
package app.billing

import app.api.ApiClient
import app.support.AppScope
import app.sync.SyncManager
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class RetryingConnect internal constructor(
    private val skipRetry: Boolean,
    private val forceCheck: Boolean,
    private val period: SubscriptionPeriod?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val result = runCatching {
            val flow = ApiClient.getService().querySubscriptionStatus(SyncManager.getUserId()).flowOn(Dispatchers.IO)
            flow.collect(VipStatusCollector(skipRetry, forceCheck, period))
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            error.stackTraceToString()
            Objects.toString(period)
            if (!skipRetry) {
                // Wait longer once several retries have been made.
                val delayMillis = if (VerificationDialogs.showCount < 4) 3000L else 5000L
                // Example: with showCount 2 the dialog returns after 3000 ms, and from showCount 4
                // on it waits 5000 ms.
                AppScope.launch(Dispatchers.IO, block = RetryDelayContinuation(delayMillis, period))
            }
        }
    }
}
