package app.sync

import android.util.Log
import app.api.AccountType
import app.api.Api
import app.api.SessionInfo
import app.support.KvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The user's session with the app server: /main/enter signs the device in and gives the user id,
 * which is kept in KvStore for analytics and purchases.
 */
object SyncManager {
    private const val TAG = "SyncManager"
    private const val KEY_USER_ID = "KEY_ENTER_USER_ID"
    private const val KEY_LAST_ENTER = "KEY_LAST_ENTER_TIME"

    /** The server's id of this user; empty until the first successful enter. */
    @JvmStatic
    fun getEnterUserId(): String = KvStore.getString(KEY_USER_ID, "") ?: ""

    val enterUserId: String
        @JvmName("enterUserId") get() = getEnterUserId()

    @JvmStatic
    fun getUserId(): String = getEnterUserId()

    /** Time of the last successful enter, -1 if there was none (not signed in). */
    @JvmStatic
    fun lastSyncTime(): Long = KvStore.getLong(KEY_LAST_ENTER, -1L)

    /**
     * Calls /main/enter and keeps its session. Skipped while another enter is out; failures leave
     * the stored session as it was ([log]: whether to log them).
     */
    suspend fun refreshEnterConfig(log: Boolean = true) {
        if (Api.entering) return
        Api.entering = true
        try {
            val response = withContext(Dispatchers.IO) {
                Api.service().enterMain(AccountType()).execute()
            }
            val body = response.body()
            val session = body?.data
            if (body != null && body.code == 0 && session != null) {
                onLoginSuccess(session)
            } else if (log) {
                Log.w(TAG, "enter failed: http ${response.code()}, code ${body?.code}")
            }
        } catch (e: Exception) {
            if (log) Log.w(TAG, "enter failed", e)
        } finally {
            Api.entering = false
        }
    }

    /** Keeps the user id of a new session and the time it was received, then syncs the favourites. */
    @JvmStatic
    fun onLoginSuccess(session: SessionInfo) {
        session.appUser?.userId?.takeIf { it.isNotEmpty() }?.let { KvStore.putValue(it, KEY_USER_ID) }
        KvStore.putValue(System.currentTimeMillis(), KEY_LAST_ENTER)
        // Signed in: the favourites sync runs (app.sync2; its failures are ExceptionHandlerByKind kind 1, "login sync").
        app.sync2.SyncManager.startSync()
    }
}
