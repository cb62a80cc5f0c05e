package app.billing

// Parked in pending/, out of the build: ResponseCollector2's kind 1, the /api-v1/main/enter response
// (session model uid/token/status, "kiuikushjuasyfe" Tab banner switch, -107 session expiry). Nothing
// builds a kind 1 collector; the app's enter call is app.sync.SyncManager.refreshEnterConfig, and the
// model and session manager named here are not in the sources. Kind 0 (home goods cache) stays in
// ResponseCollector2.kt.

import api.EnterRespModel
import app.api.Api
import app.api.ApiResponse
import app.support.AppScope
import app.support.KvStore
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import session.SessionManager

class ResponseCollector2Merged(val kind: Int, val first: Any?, val second: Any?) {

    /**
     * Handles the kind 1 response. first must be an ObjectRef that receives the model, and second
     * must be a BooleanRef; otherwise the casts throw.
     */
    suspend fun handleEnterResponse(response: ApiResponse<*>) {
        val modelRef = first as Ref.ObjectRef<EnterRespModel?>
        if (response.code == 0 && response.data != null) {
            modelRef.element = response.data as EnterRespModel?
            Api.entering = false
            // When the flag is set, a previously stored model replaces the fresh one. If nothing
            // is stored, the server's model is kept.
            if ((second as Ref.BooleanRef).element) {
                val saved = KvStore.getObject(EnterRespModel::class.java, "ENTER_RESP_MODEL") as EnterRespModel?
                if (saved != null) {
                    modelRef.element = saved
                }
            }
            val model = modelRef.element
            if (model != null) {
                // Only uid and token are copied into the persisted object, so other fields of the
                // model are never stored.
                val copy = EnterRespModel()
                copy.uid = model.uid
                copy.token = model.token
                if (model.status == 1) {
                    KvStore.putValue(1, "kiuikushjuasyfe")
                }
                KvStore.putValue(copy, "ENTER_RESP_MODEL")
                AppScope.scope.launch {
                    SessionManager.onEntered(model)
                }
            }
        } else if (response.code == -107) {
            // The session is no longer valid: clear the stored token
            SessionManager.active = false
            // If nothing is stored, saved is null and null is written back under the same key.
            val saved = KvStore.getObject(EnterRespModel::class.java, "ENTER_RESP_MODEL") as EnterRespModel?
            saved?.token = ""
            KvStore.putValue(saved, "ENTER_RESP_MODEL")
            AppScope.scope.launch {
                SessionManager.onSessionExpired()
            }
            // Returning here skips the refresh and the reset of Api.entering below.
            return
        }
        // Reached on success and on any failure code other than -107.
        SessionManager.refresh()
        Api.entering = false
    }

    suspend fun emit(value: ApiResponse<*>) {
        when (kind) {
            1 -> handleEnterResponse(value)
        }
    }
}
