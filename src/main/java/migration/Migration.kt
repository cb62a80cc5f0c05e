package migration

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.driver.SupportSQLiteConnection

/**
 * Base class for a migration between two database versions. Subclasses override
 * [migrate] to provide the migration.
 */
public abstract class Migration(
    @JvmField public val a: Int,
    @JvmField public val b: Int
) {

    /**
     * Runs the migration on [connection]. A connection that wraps a database is handed
     * on to [migrate] with that database; any other connection requires an override.
     *
     * @param connection The connection of the database.
     */
    public open fun migrate(connection: SQLiteConnection) {
        // Only an O0.a_2 connection can be routed to the database overload.
        if (connection is SupportSQLiteConnection) {
            // Passes the database held in n, so overriding only the database overload is enough
            // here.
            migrate(connection.db)
        } else {
            // Any other connection cannot be adapted, so a subclass must override this overload.
            throw NotImplementedError(
                "Migration functionality with a provided SQLiteDriver requires overriding the " +
                    "migrate(SQLiteConnection) function."
            )
        }
    }

    /**
     * Runs the migration on [db]. Requires an override.
     *
     * @param db The database.
     */
    public open fun migrate(db: SupportSQLiteDatabase) {
        // Reached when neither overload is overridden; the message names the one to implement.
        throw NotImplementedError(
            "Migration functionality with a SupportSQLiteDatabase (without a provided " +
                "SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function."
        )
    }

}
