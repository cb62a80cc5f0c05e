package app.billing

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the subscription manager's purchase processing for the given activity and sku.
 */
class ReconnectContinuation(
    private val owner: SubscriptionManager,
    private val activity: AppCompatActivity,
    private val sku: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // The first argument is always true, whatever state the caller had.
        SubscriptionManager.processPurchases(owner, true, activity, sku)
    }
}
