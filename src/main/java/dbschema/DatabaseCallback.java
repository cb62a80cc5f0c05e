/*
 * Room open delegate describing version 2 of a five-table schema. Room calls createAllTables for a
 * fresh database and onValidateSchema to compare each table on disk with the expected columns and
 * indexes. It calls onOpen to hand the connection to the generated database object; dropAllTables
 * clears the same five tables. The identity hash written into room_master_table during creation
 * equals the first hash given to the superclass, which Room compares to detect a schema that
 * changed without a version bump.
 */
package dbschema;

import androidx.room.RoomOpenDelegate;

import androidx.room.util.TableInfo;

import androidx.sqlite.SQLite;

import androidx.sqlite.SQLiteConnection;

import androidx.room.util.DBUtil;
import com.easy.all.language.translate.db.DatabaseDB_Impl;



import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class DatabaseCallback extends RoomOpenDelegate {
    /**
     * Generated database object that receives the connection in onOpen.
     */
    public final DatabaseDB_Impl database;

    public DatabaseCallback(DatabaseDB_Impl dbImpl) {
        // Schema version 2 and two identity hashes. Any change to a table below means changing the
        // version, the hashes, the CREATE statement, the row written to room_master_table and the
        // expected TableInfo in onValidateSchema together.
        super(2, "508e18a4f9e46fbbf3a4b686662fa25a", "28ba460ccc222efe16d7f7bffc6e39b3");
        this.database = dbImpl;
    }

    @Override
    public final void createAllTables(SQLiteConnection sqlDatabase) {
        // IF NOT EXISTS lets each statement run against a database that already has the table
        // without failing.
        SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `reportdata` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event` TEXT, `status` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
        SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `trans_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fromL` TEXT NOT NULL, `detectL` TEXT NOT NULL, `toL` TEXT NOT NULL, `src` TEXT, `translate` TEXT, `ai_translate` TEXT DEFAULT null, `last_translate` TEXT DEFAULT null, `delete` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `hide` INTEGER NOT NULL)");
        // A second history row with the same src, fromL and toL violates this unique index. SQLite
        // treats nulls as distinct in unique indexes, so rows whose src is null are not kept
        // unique by it.
        SQLite.execSQL(sqlDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_trans_history_src_fromL_toL` ON `trans_history` (`src`, `fromL`, `toL`)");
        SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `file` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uri` TEXT DEFAULT null, `source_uri` TEXT DEFAULT null, `name` TEXT DEFAULT null, `size` INTEGER NOT NULL DEFAULT 0, `updateTime` INTEGER NOT NULL)");
        SQLite.execSQL(sqlDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_file_uri` ON `file` (`uri`)");
        SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `marked` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fromLan` TEXT NOT NULL, `toLan` TEXT NOT NULL, `text` TEXT, `translate` TEXT, `uuid` TEXT DEFAULT null, `collect_time` INTEGER NOT NULL DEFAULT -1, `delete_flag` INTEGER NOT NULL DEFAULT 0)");
        SQLite.execSQL(sqlDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_marked_text_toLan_fromLan` ON `marked` (`text`, `toLan`, `fromLan`)");
        // Unlike the other tables, id here is a nullable INTEGER primary key without
        // AUTOINCREMENT; SQLite still assigns a rowid when none is given.
        SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS `dictdata` (`id` INTEGER, `text` TEXT, `language` TEXT, `json` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(sqlDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_dictdata_text_language` ON `dictdata` (`text`, `language`)");
        SQLite.execSQL(sqlDatabase, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed row id 42 holds the identity hash; INSERT OR REPLACE keeps a single such row even
        // if creation runs more than once.
        SQLite.execSQL(sqlDatabase, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '508e18a4f9e46fbbf3a4b686662fa25a')");
    }

    @Override
    public final void dropAllTables(SQLiteConnection sqlDatabase) {
        // SQLite drops a table's indexes along with it, so no DROP INDEX is needed;
        // room_master_table is left in place.
        SQLite.execSQL(sqlDatabase, "DROP TABLE IF EXISTS `reportdata`");
        SQLite.execSQL(sqlDatabase, "DROP TABLE IF EXISTS `trans_history`");
        SQLite.execSQL(sqlDatabase, "DROP TABLE IF EXISTS `file`");
        SQLite.execSQL(sqlDatabase, "DROP TABLE IF EXISTS `marked`");
        SQLite.execSQL(sqlDatabase, "DROP TABLE IF EXISTS `dictdata`");
    }

    @Override
    public final void onCreate(SQLiteConnection sqlDatabase) {
    }

    @Override
    public final void onOpen(SQLiteConnection sqlDatabase) {
        // Passes the open connection to the generated database object.
        this.database.initialize(sqlDatabase);
    }

    @Override
    public final void onPreMigrate(SQLiteConnection sqlDatabase) {
    }

    @Override
    public final void onPostMigrate(SQLiteConnection sqlDatabase) {
        // Removes full-text-search sync triggers after a migration; none of the five tables here
        // is created as a full-text table.
        DBUtil.dropFtsSyncTriggers(sqlDatabase);
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection sqlDatabase) {
        // Tables are checked in a fixed order and the method returns at the first mismatch, so the
        // message names only that table even if later ones also differ. Column arguments are name,
        // SQL type, not-null flag, primary-key position (1 for id, 0 otherwise) and default value
        // as SQL text.
        HashMap hashMap = new HashMap(4);
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
        hashMap.put("event", new TableInfo.Column("event", "TEXT", false, 0, (String) null, 1));
        hashMap.put("status", new TableInfo.Column("status", "INTEGER", true, 0, (String) null, 1));
        hashMap.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, (String) null, 1));
        TableInfo markedPhrase = new TableInfo("reportdata", hashMap, new HashSet(0), new HashSet(0));
        TableInfo readTableInfo = TableInfo.read(sqlDatabase, "reportdata");
        // For example, if the table on disk lacked the event column, read would return three
        // columns, equals fails and the message prints both descriptions.
        if (!markedPhrase.equals(readTableInfo)) {
            return new RoomOpenDelegate.ValidationResult(false, "reportdata(com.easy.all.language.translate.db.model.ReportData).\n Expected:\n" + markedPhrase + "\n Found:\n" + readTableInfo);
        }
        HashMap hashMap2 = new HashMap(11);
        hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
        hashMap2.put("fromL", new TableInfo.Column("fromL", "TEXT", true, 0, (String) null, 1));
        hashMap2.put("detectL", new TableInfo.Column("detectL", "TEXT", true, 0, (String) null, 1));
        hashMap2.put("toL", new TableInfo.Column("toL", "TEXT", true, 0, (String) null, 1));
        hashMap2.put("src", new TableInfo.Column("src", "TEXT", false, 0, (String) null, 1));
        hashMap2.put("translate", new TableInfo.Column("translate", "TEXT", false, 0, (String) null, 1));
        // The string "null" mirrors the DEFAULT null clause written in createAllTables.
        hashMap2.put("ai_translate", new TableInfo.Column("ai_translate", "TEXT", false, 0, "null", 1));
        hashMap2.put("last_translate", new TableInfo.Column("last_translate", "TEXT", false, 0, "null", 1));
        hashMap2.put("delete", new TableInfo.Column("delete", "INTEGER", true, 0, (String) null, 1));
        hashMap2.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, (String) null, 1));
        hashMap2.put("hide", new TableInfo.Column("hide", "INTEGER", true, 0, (String) null, 1));
        // No foreign keys, and one unique index whose column order src, fromL, toL and ascending
        // sort orders must match the CREATE INDEX statement exactly.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(1);
        hashSet2.add(new TableInfo.Index("index_trans_history_src_fromL_toL", true, Arrays.asList(new String[]{"src", "fromL", "toL"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC"})));
        TableInfo markedPhrase2 = new TableInfo("trans_history", hashMap2, hashSet, hashSet2);
        TableInfo readTableInfo2 = TableInfo.read(sqlDatabase, "trans_history");
        if (!markedPhrase2.equals(readTableInfo2)) {
            return new RoomOpenDelegate.ValidationResult(false, "trans_history(com.easy.all.language.translate.db.model.HistoryData).\n Expected:\n" + markedPhrase2 + "\n Found:\n" + readTableInfo2);
        }
        HashMap hashMap3 = new HashMap(6);
        hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
        hashMap3.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, "null", 1));
        hashMap3.put("source_uri", new TableInfo.Column("source_uri", "TEXT", false, 0, "null", 1));
        hashMap3.put("name", new TableInfo.Column("name", "TEXT", false, 0, "null", 1));
        // The default "0" here and "-1" on collect_time below mirror the DEFAULT clauses in
        // createAllTables.
        hashMap3.put("size", new TableInfo.Column("size", "INTEGER", true, 0, "0", 1));
        hashMap3.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, (String) null, 1));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(1);
        hashSet4.add(new TableInfo.Index("index_file_uri", true, Arrays.asList(new String[]{"uri"}), Arrays.asList(new String[]{"ASC"})));
        TableInfo markedPhrase3 = new TableInfo("file", hashMap3, hashSet3, hashSet4);
        TableInfo readTableInfo3 = TableInfo.read(sqlDatabase, "file");
        if (!markedPhrase3.equals(readTableInfo3)) {
            return new RoomOpenDelegate.ValidationResult(false, "file(com.easy.all.language.translate.db.model.FileData).\n Expected:\n" + markedPhrase3 + "\n Found:\n" + readTableInfo3);
        }
        HashMap hashMap4 = new HashMap(8);
        hashMap4.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
        hashMap4.put("fromLan", new TableInfo.Column("fromLan", "TEXT", true, 0, (String) null, 1));
        hashMap4.put("toLan", new TableInfo.Column("toLan", "TEXT", true, 0, (String) null, 1));
        hashMap4.put("text", new TableInfo.Column("text", "TEXT", false, 0, (String) null, 1));
        hashMap4.put("translate", new TableInfo.Column("translate", "TEXT", false, 0, (String) null, 1));
        hashMap4.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, "null", 1));
        hashMap4.put("collect_time", new TableInfo.Column("collect_time", "INTEGER", true, 0, "-1", 1));
        hashMap4.put("delete_flag", new TableInfo.Column("delete_flag", "INTEGER", true, 0, "0", 1));
        HashSet hashSet5 = new HashSet(0);
        HashSet hashSet6 = new HashSet(1);
        hashSet6.add(new TableInfo.Index("index_marked_text_toLan_fromLan", true, Arrays.asList(new String[]{"text", "toLan", "fromLan"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC"})));
        TableInfo markedPhrase4 = new TableInfo("marked", hashMap4, hashSet5, hashSet6);
        TableInfo readTableInfo4 = TableInfo.read(sqlDatabase, "marked");
        if (!markedPhrase4.equals(readTableInfo4)) {
            return new RoomOpenDelegate.ValidationResult(false, "marked(com.easy.all.language.translate.db.model.MarkData).\n Expected:\n" + markedPhrase4 + "\n Found:\n" + readTableInfo4);
        }
        HashMap hashMap5 = new HashMap(4);
        // Not-null is false because this id column is declared without NOT NULL, even though it is
        // the primary key.
        hashMap5.put("id", new TableInfo.Column("id", "INTEGER", false, 1, (String) null, 1));
        hashMap5.put("text", new TableInfo.Column("text", "TEXT", false, 0, (String) null, 1));
        hashMap5.put("language", new TableInfo.Column("language", "TEXT", false, 0, (String) null, 1));
        hashMap5.put("json", new TableInfo.Column("json", "TEXT", false, 0, (String) null, 1));
        HashSet hashSet7 = new HashSet(0);
        HashSet hashSet8 = new HashSet(1);
        hashSet8.add(new TableInfo.Index("index_dictdata_text_language", true, Arrays.asList(new String[]{"text", "language"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        TableInfo markedPhrase5 = new TableInfo("dictdata", hashMap5, hashSet7, hashSet8);
        TableInfo readTableInfo5 = TableInfo.read(sqlDatabase, "dictdata");
        // The condition is reversed for the last table: a match here means all five tables passed,
        // so only this branch returns success.
        if (markedPhrase5.equals(readTableInfo5)) {
            return new RoomOpenDelegate.ValidationResult(true, (String) null);
        }
        return new RoomOpenDelegate.ValidationResult(false, "dictdata(com.easy.all.language.translate.db.model.DictData).\n Expected:\n" + markedPhrase5 + "\n Found:\n" + readTableInfo5);
    }
}
