package app.sqlite

import androidx.sqlite.db.SupportSQLiteStatement
import android.database.sqlite.SQLiteStatement

/**
 * The same statement is passed to the base class, so bound values apply to the statement that
 * executes.
 */
class SQLiteStatementWrapper(val statement: SQLiteStatement) : SupportSQLiteStatement, SQLiteProgramWrapper(statement) {
    fun executeUpdateDelete(): Int = statement.executeUpdateDelete()
}
