package app.settings

import app.notify.NotificationHelper
import kotlinx.coroutines.CoroutineScope

class FirstDelayCoroutine() : suspend (CoroutineScope) -> Unit {
    /** The (arity, continuation) form MiscClickAction launches it with; both are unused. */
    constructor(arity: Int, continuation: Any?) : this()

    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Its only action is dispatchPush with code 400 and true.
     */
    suspend fun run() {
        NotificationHelper.dispatchPush(400, true)
    }
}
