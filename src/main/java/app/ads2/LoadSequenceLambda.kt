/*
 * Starts four loading steps concurrently in the given scope, awaits each, then waits for the
 * owner's pending requests.
 */
package app.ads2

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class LoadSequenceLambda(
    private val owner: BidManager,
    private val appContext: Context,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val a = scope.async {
            owner.retryAfterDelay()
        }
        val b = scope.async { AdLoadCoroutine().refreshAll(appContext, owner) }
        val c = scope.async {
            if (!owner.directAds.isEmpty()) {
                // coroutineScope returns only after every child that filterBids starts in it has
                // finished. It runs only when directAds has entries.
                coroutineScope { AdLoadCoroutine().filterBids(this, owner) }
            }
        }
        val d = scope.async {
            owner.checkAndLoad()
        }
        // Each await rethrows the exception of a failed step.
        a.await()
        b.await()
        c.await()
        d.await()
        // pendingRequests is read only after all four steps have finished.
        val list = owner.pendingRequests
        list.awaitAll()
    }
}
