package app.core

import androidx.sqlite.SQLiteConnection
import com.easy.all.language.translate.db.dao.SettingDao

/** The queued analytics event rows as the upload pass (syncLoad) calls them. */
typealias SyncItem = SettingEntity

/**
 * A write of the upload pass on a Room connection ([dao]'s table reportdata): [mode] 1 writes each
 * row's state back, 0 deletes the rows (they were uploaded).
 */
class SyncItemBatch(
    val dao: SettingDao,
    val items: List<SyncItem>,
    val mode: Int,
) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? {
        val sql = if (mode == 0) "DELETE FROM reportdata WHERE id = ?" else "UPDATE reportdata SET status = ? WHERE id = ?"
        val statement = connection.prepare(sql)
        try {
            for (item in items) {
                statement.reset()
                statement.clearBindings()
                if (mode == 0) {
                    statement.bindLong(1, item.id.toLong())
                } else {
                    statement.bindLong(1, item.state.toLong())
                    statement.bindLong(2, item.id.toLong())
                }
                statement.step()
            }
        } finally {
            statement.close()
        }
        return Unit
    }
}
