package app.analytics

import android.util.Log
import androidx.room.RoomDatabase
import com.easy.all.language.translate.db.DatabaseDB
import com.easy.all.language.translate.db.dao.SettingDao
import com.google.gson.JsonArray
import kotlinx.coroutines.CoroutineScope

/** The database that [SettingDao]'s rows live in. */
internal val SettingDao.db: RoomDatabase
    get() = DatabaseDB.migrations.database()

/** How an upload of stored events ended: an HTTP-style status, below 300 when it went out. */
class UploadResult(private val code: Int) {
    fun statusCode(): Int = code
}

/**
 * Uploads a batch of stored events: each JSON event goes out through EventReporter.report(json);
 * [onResponse] then gets 200, or 500 when one of them failed.
 */
internal suspend fun uploadEvents(events: JsonArray, onResponse: suspend (UploadResult) -> Unit) {
    val code = try {
        for (event in events) {
            if (event.isJsonObject) EventReporter.report(event.asJsonObject)
        }
        200
    } catch (t: Throwable) {
        Log.w("EventReporter", "event upload failed", t)
        500
    }
    onResponse(UploadResult(code))
}

/** The follow-up jobs of the upload pass: [kind] 2 starts another pass over the waiting events. */
@Suppress("UNUSED_PARAMETER")
fun SaveTranslationJob(kind: Int, arg: Any?): suspend CoroutineScope.() -> Unit = {
    EventReporter.uploading = true
    syncLoad(null)
}
