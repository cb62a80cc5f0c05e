package app.floating

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that ignores its scope and only cancels the owner's pending work.
 */
class SuspendStepAction(private val owner: NodeFinder) : suspend (CoroutineScope) -> Unit {
    /** As FloatingLayout builds it; the second argument is not used. */
    constructor(owner: NodeFinder, @Suppress("UNUSED_PARAMETER") unused: Any?) : this(owner)

    override suspend fun invoke(scope: CoroutineScope) {
        owner.cancelPending()
    }
}
