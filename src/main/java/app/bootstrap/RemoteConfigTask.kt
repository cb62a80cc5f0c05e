package app.bootstrap

import app.sync.SyncManager
import kotlinx.coroutines.CoroutineScope

class RemoteConfigTask() : suspend (CoroutineScope) -> Unit {
    /** SwitchSupplier launches it as a coroutine block; the number is not used. */
    constructor(@Suppress("UNUSED_PARAMETER") kind: Int) : this()

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Config is refreshed first, without logging, before the user id is fetched.
        SyncManager.refreshEnterConfig(log = false)
        SyncManager.getEnterUserId()
    }
}
