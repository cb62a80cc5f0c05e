package dbsupport

import androidx.room.Room
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.db.DatabaseDB

/**
 * The holder of the one DatabaseDB (`DatabaseDB.migrations`): builds it on first use with
 * Room.databaseBuilder. DatabaseDB_Impl brings the schema (DatabaseCallback) and the 1->2
 * migration (DictDataMigration). [kind] is the number the companion passes (13).
 */
class DatabaseDB2(val kind: Int) {

    fun getInstance(): DatabaseDB {
        DatabaseDB.instance?.let { return it }
        synchronized(DatabaseDB::class.java) {
            return DatabaseDB.instance ?: Room.databaseBuilder(
                BaseApplication.appContext(),
                DatabaseDB::class.java,
                DB_NAME
            ).build().also { DatabaseDB.instance = it }
        }
    }

    fun database(): DatabaseDB = getInstance()

    companion object {
        const val DB_NAME = "translate.db"
    }
}
