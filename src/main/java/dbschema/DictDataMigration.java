/*
 * Room migration that adds the dictdata table and its unique index using the same statements as
 * createAllTables, so the result passes schema validation; the constructor sets the source and
 * target versions.
 */
package dbschema;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.room.migration.Migration;

public final class DictDataMigration extends Migration {
    public DictDataMigration(int i, int i2) {
        super(i, i2);
    }

    @Override
    public final void migrate(SQLiteConnection sqlDatabase) {
        // On a database that already has dictdata, IF NOT EXISTS leaves it unchanged instead of
        // failing.
        SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `dictdata` (`id` INTEGER, `text` TEXT, `language` TEXT, `json` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(sqlDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_dictdata_text_language` ON `dictdata` (`text`, `language`)");
    }
}
