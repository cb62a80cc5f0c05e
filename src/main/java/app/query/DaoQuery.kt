/*
 * Serves as a Room connection block that runs one of two read-only queries on reportdata, chosen
 * by kind. Each branch closes its prepared statement in a finally block, so the statement is
 * released even when a read throws.
 */
package app.query

import androidx.sqlite.SQLiteConnection
import app.core.SettingEntity

/**
 * A read of the upload pass on a Room connection (table reportdata): [kind] 20 gives the waiting
 * rows (status 0, oldest first, at most 50), 21 their count.
 */
class DaoQuery(val kind: Int) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? {
        // Only 21 selects the count; any other kind, not just 20, falls through to the row query.
        if (kind == 21) {
            val statement = connection.prepare("select count(*) from reportdata where status = 0")
            try {
                // count(*) always yields one row, so the 0 applies only if stepping finds none;
                // the Long is narrowed to Int.
                return if (statement.step()) statement.getLong(0).toInt() else 0
            } finally {
                statement.close()
            }
        }
        val statement = connection.prepare("select id, event, status, createTime from reportdata where status = 0 order by createTime limit 50")
        try {
            val rows = ArrayList<SettingEntity>()
            while (statement.step()) {
                rows.add(SettingEntity().apply {
                    id = statement.getLong(0).toInt()
                    // The event column may be null, so it is checked before getText and stays null
                    // in the entity.
                    event = if (statement.isNull(1)) null else statement.getText(1)
                    status = statement.getLong(2).toInt()
                    createTime = statement.getLong(3)
                })
            }
            return rows
        } finally {
            statement.close()
        }
    }
}
