package app.bootstrap

import app.sync.SyncManager

class RemoteConfigTask {
    suspend fun run() {
        // Config is refreshed first, without logging, before the user id is fetched.
        SyncManager.refreshEnterConfig(log = false)
        SyncManager.getEnterUserId()
    }
}
