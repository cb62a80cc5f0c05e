package app.floating

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that ignores its scope and only cancels the owner's pending work.
 */
class SuspendStepAction(private val owner: NodeFinder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.cancelPending()
    }
}
