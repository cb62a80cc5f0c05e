package app.sqlite

import androidx.sqlite.db.SupportSQLiteStatement
import android.database.sqlite.SQLiteStatement

/**
 * Adds the execute and simple-query calls of SupportSQLiteStatement, each delegating to the same
 * SQLiteStatement that the superclass binds parameters on.
 */
class SQLiteStatementWrapper(val statement: SQLiteStatement) : SupportSQLiteStatement, SQLiteProgramWrapper(statement) {
    override fun executeUpdateDelete(): Int = statement.executeUpdateDelete()

    override fun execute() = statement.execute()

    override fun executeInsert(): Long = statement.executeInsert()

    override fun simpleQueryForLong(): Long = statement.simpleQueryForLong()

    override fun simpleQueryForString(): String? = statement.simpleQueryForString()
}
