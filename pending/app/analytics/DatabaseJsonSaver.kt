/*
 * Turns the JSON object into the content of a new SettingEntity and hands it, with the setting
 * DAO, to Room's blocking runner while holding EventReporter.logScope, so no two holders of that
 * lock run together.
 */
package app.analytics

import app.core.SettingEntity
import app.floating.CallbackDispatcher
import com.easy.all.language.translate.db.DatabaseDB
import com.easy.all.language.translate.db.DatabaseDB_Impl
import kotlinx.coroutines.sync.withLock

suspend fun saveJsonToDatabase(json: com.google.gson.JsonObject) {
    EventReporter.logScope.withLock {

        val setting: SettingEntity = SettingEntity()
        setting.content = json.toString()

        val dao = DatabaseDB.getInstance().getSettingDao()

        val callback = CallbackDispatcher(15, dao, setting)
        androidx.room.util.performBlocking(dao.database as DatabaseDB_Impl, false, true, callback)
    }
}
