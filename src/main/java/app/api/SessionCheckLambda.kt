/*
 * Suspending hook that passes a session straight to SyncManager.onLoginSuccess.
 */
package app.api

import app.sync.SyncManager

suspend fun checkSession(session: SessionInfo) {
    SyncManager.onLoginSuccess(session)
}
