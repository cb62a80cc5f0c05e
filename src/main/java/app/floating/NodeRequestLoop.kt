package app.floating

import Lb.E_2
import Lb.H_2

/**
 * Each interval, takes the pending node request under the mutex and completes it
 * with the found node, or with the error raised while looking for it.
 */
suspend fun E_2.runNodeRequests(host: NodeFinder) {
    while (H_2.t(this)) {
        H_2.k(host.timeoutMillis)
        host.mutex.b()
        val next = try {
            // The field is cleared while the mutex is held, so each request is handled once.
            host.pendingRequest.also { host.pendingRequest = null }
        } finally {
            host.mutex.d(null)
        }
        if (next != null) {
            // A failed lookup completes that request with the error and the loop keeps running.
            try {
                val node = NodeFinder.findNodeAt(host, next)
                next.tertiary.Q(node)
            } catch (e: Exception) {
                next.tertiary.v(e)
            }
        }
    }
}
