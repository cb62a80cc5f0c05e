package app.floating

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Each interval, takes the pending node request under the mutex and completes it
 * with the found node, or with the error raised while looking for it.
 */
suspend fun CoroutineScope.runNodeRequests(host: NodeFinder) {
    while (isActive) {
        delay(host.timeoutMillis)
        host.mutex.lock()
        val next = try {
            // The field is cleared while the mutex is held, so each request is handled once.
            host.pendingRequest.also { host.pendingRequest = null }
        } finally {
            host.mutex.unlock(null)
        }
        if (next != null) {
            // A failed lookup completes that request with the error and the loop keeps running.
            try {
                val node = NodeFinder.findNodeAt(host, next)
                next.tertiary.complete(node)
            } catch (e: Exception) {
                next.tertiary.completeExceptionally(e)
            }
        }
    }
}
