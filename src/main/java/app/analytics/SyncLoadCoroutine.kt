/*
 * Reads up to one batch of pending sync items under logScope, parses each payload into one JSON
 * array, sets each item's state to 1 and writes the batch back, then uploads the array. On a
 * status below 300 the items are written through SyncItemBatch with flag 0, onFinish runs and a
 * count query may launch a follow-up job. On other statuses each state is reset to 0 and the batch
 * is written with flag 1 again.
 */
package app.analytics

import app.core.SyncItem
import app.core.SyncItemBatch
import app.json.JsonCodec
import app.query.DaoQuery
import app.support.AppScope
import com.easy.all.language.translate.db.DatabaseDB
import com.easy.all.language.translate.db.DatabaseDB_Impl
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import app.analytics.EventReporter.logScope
import app.analytics.EventReporter.uploading

internal suspend fun CoroutineScope.syncLoad(onFinish: (() -> Unit)?) {

    val db = DatabaseDB.migrations

    val jsonArray = JsonArray()

    val events = arrayListOf<SyncItem>()

    // The lock is held while the pending events are read, converted and marked as sent
    logScope.withLock {

        try {
            // A failed read is swallowed and leaves events empty, so the check below ends the
            // sync.
            val dao = db.database().getSettingDao()
            events.addAll(
                androidx.room.util.performBlocking(dao.db as DatabaseDB_Impl, true, false, DaoQuery(20)) as List<SyncItem>
            )
        } catch (e: Throwable) {

        }

        // With nothing to send, the uploading flag is cleared and the function returns before any
        // upload.
        if (events.size == 0) {
            uploading = false
            return
        }
        for (e in events) {

            jsonArray.add(
                JsonCodec.shared().fromJson(
                    e.payload,
                    TypeToken.get(JsonElement::class.java)
                )
            )

            // state is set on each item after its payload is added, so the batch write below
            // stores state 1 for all of them.
            e.state = 1
        }
        // A failed write is ignored, and the upload still goes ahead with the array built above.
        runCatching {
            val dao = db.database().getSettingDao()
            androidx.room.util.performBlocking(dao.db as DatabaseDB_Impl, false, true, SyncItemBatch(dao, events, 1))
        }
    }

    uploadEvents(
        jsonArray,
        { response ->
            if (response.statusCode() < 300) {
                //上传成功
                logScope.withLock {
                    runCatching {
                        val dao = db.database().getSettingDao()
                        androidx.room.util.performBlocking(dao.db as DatabaseDB_Impl, false, true, SyncItemBatch(dao, events, 0))
                    }
                }

                // The flag is cleared only after the success write, and onFinish is called only on
                // this path.
                uploading = false
                onFinish?.invoke()
                //查询是否又其他事件
                runCatching {
                    val dao = db.database().getSettingDao()
                    val count = androidx.room.util.performBlocking(dao.db as DatabaseDB_Impl, true, false, DaoQuery(21)) as Int
                    // A positive count from DaoQuery(21) launches SaveTranslationJob(2, null) on
                    // AppScope.
                    if (count > 0) {
                        AppScope.launch(block = SaveTranslationJob(2, null))
                    }
                }
            } else {

                // This write is not wrapped in runCatching, so an exception from it propagates and
                // the flag below is not cleared.
                events.forEach { it.state = 0 }
                logScope.withLock {
                    val dao = db.database().getSettingDao()
                    androidx.room.util.performBlocking(dao.db as DatabaseDB_Impl, false, true, SyncItemBatch(dao, events, 1))
                }
                //上传失败
                uploading = false
            }
        }
    )
}
