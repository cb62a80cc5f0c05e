/*
 * Adapts an android.database.sqlite.SQLiteProgram to SupportSQLiteProgram by forwarding each bind,
 * clear and close call to the wrapped program unchanged.
 */
package app.sqlite

import androidx.sqlite.db.SupportSQLiteProgram
import android.database.sqlite.SQLiteProgram

open class SQLiteProgramWrapper(val program: SQLiteProgram) : SupportSQLiteProgram {
    /**
     * Takes the arguments in reverse order and forwards them to program.bindDouble(index, value);
     * it is not part of the interface.
     */
    fun bindDouble(value: Double, index: Int) {
        program.bindDouble(index, value)
    }

    /**
     * The interface overrides are final, so subclasses cannot change how parameters reach the
     * program.
     */
    final override fun bindString(index: Int, value: String) {
        program.bindString(index, value)
    }

    final override fun close() {
        program.close()
    }

    final override fun bindNull(index: Int) {
        program.bindNull(index)
    }

    final override fun bindLong(index: Int, value: Long) {
        program.bindLong(index, value)
    }

    final override fun bindBlob(index: Int, value: ByteArray) {
        program.bindBlob(index, value)
    }

    final override fun bindDouble(index: Int, value: Double) {
        program.bindDouble(index, value)
    }

    final override fun clearBindings() {
        program.clearBindings()
    }
}
