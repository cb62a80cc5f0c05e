/*
 * Wraps a coroutine context as a closeable scope, and close cancels that context's job along with
 * its children.
 */
package app.util.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CoroutineScopeCloser(
    override val coroutineContext: CoroutineContext
) : AutoCloseable, CoroutineScope {

    override fun close() {
        coroutineContext.cancel(null)
    }
}
