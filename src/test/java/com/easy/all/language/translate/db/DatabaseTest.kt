/*
 * Exercises the app's Room database through DatabaseDB's shared instance: history rows and their
 * lookup after a clear, favourites and their flagged removal, and opening a hand-built version 1
 * file. Every DAO call goes through onIo on one background thread, and each test starts and ends
 * with the holder's instance cleared, so it gets its own database object.
 */
package com.easy.all.language.translate.db

import android.database.sqlite.SQLiteDatabase
import app.core.FavoriteEntity
import app.core.HistoryEntity
import dbsupport.DatabaseDB2
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Room database opened through the app's own holder: history, favourites, the 1->2 migration. */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    /**
     * JUnit makes a new instance of this class for each test, so each test has its own thread and
     * closeDatabase's shutdown never affects the next test.
     */
    private val io = Executors.newSingleThreadExecutor()

    /** Room refuses queries on the main thread, which is the test's thread under Robolectric. */
    private fun <T> onIo(block: () -> T): T = io.submit(Callable { block() }).get()

    @Before
    fun forgetDatabase() {
        // Drops any instance a previous test left, so the test does not start from an already-open
        // database object.
        DatabaseDB.instance = null
    }

    @After
    fun closeDatabase() {
        // Closes before clearing so the connection to the file is released; the migration test
        // repeats the same two steps mid-test.
        DatabaseDB.instance?.close()
        DatabaseDB.instance = null
        io.shutdown()
    }

    @Test
    fun translationIsKeptInHistoryAndServedAsCacheAfterClear() {
        val dao = onIo { DatabaseDB.getInstance().historyDao() }
        onIo {
            dao.insert(listOf(HistoryEntity().apply {
                sourceLang = "en"
                targetLang = "fr"
                sourceText = "good morning"
                webResult = "bonjour"
                resultText = "bonjour"
            }))
        }

        val list = onIo { dao.getAll() }
        assertEquals(1, list.size)
        assertEquals("good morning", list[0].sourceText)
        // Both webResult and resultText hold "bonjour", so this check holds whichever of them
        // preferredText returns.
        assertEquals("bonjour", list[0].preferredText)

        // The same text again replaces the row (unique src, fromL, toL) instead of adding one.
        onIo { dao.addHistory(list[0].apply { aiResult = "bonjour !" }) }
        // Still one row: addHistory with an existing (src, fromL, toL) key overwrites it, so the
        // aiResult "bonjour !" now lives on that row.
        assertEquals(1, onIo { dao.getAll() }.size)

        onIo { dao.clearAll() }
        assertTrue(onIo { dao.getAll() }.isEmpty())
        // After clearAll, getAll is empty, yet findHistory by text and both languages still
        // returns the row with the later aiResult, so clearing hides history from the list without
        // losing what the lookup serves.
        val cached = onIo { dao.findHistory("good morning", "en", "fr") }
        assertNotNull(cached)
        assertEquals("bonjour !", cached!!.aiResult)
        // Changing only the target language to "de" finds nothing, because the lookup matches all
        // three keys.
        assertNull(onIo { dao.findHistory("good morning", "en", "de") })
    }

    @Test
    fun favouriteIsListedRemovedAndLeftForUpload() {
        val dao = onIo { DatabaseDB.getInstance().favoriteDao() }
        val favourite = FavoriteEntity().apply {
            fromLang = "en"
            toLang = "es"
            input = "thank you"
            result = "gracias"
        }
        // The generated id is written back onto the entity so the delete below matches the stored
        // row.
        favourite.id = onIo { dao.insertAndGetId(favourite) }

        assertEquals(listOf("thank you"), onIo { dao.getAll() }.map { it.text })
        // A lookup by the same text and language pair returns the stored result as outputText.
        assertEquals("gracias", onIo { dao.query("thank you", "en", "es") }!!.outputText)

        onIo { dao.delete(favourite) }
        assertTrue(onIo { dao.getAll() }.isEmpty())
        // After delete, neither getAll nor findFavorite returns the row.
        assertNull(onIo { dao.findFavorite("thank you", "en", "es") })
        // The removal waits for the sync: still in the table, flagged, on the upload page.
        val upload = onIo { dao.page(50, 0, 1000L) }
        assertEquals(1, upload.size)
        // deleteFlag 1 is what marks the row as removed while it waits on the upload page.
        assertEquals(1, upload[0].deleteFlag)
    }

    @Test
    fun version1DatabaseGetsDictdataThroughDictDataMigration() {
        val context = RuntimeEnvironment.getApplication()
        val file = context.getDatabasePath(DatabaseDB2.DB_NAME)
        // Creates the databases directory so SQLite can create the file there.
        file.parentFile!!.mkdirs()
        // The version 1 schema: DatabaseCallback's tables without dictdata.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE IF NOT EXISTS `reportdata` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event` TEXT, `status` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)")
            v1.execSQL("CREATE TABLE IF NOT EXISTS `trans_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fromL` TEXT NOT NULL, `detectL` TEXT NOT NULL, `toL` TEXT NOT NULL, `src` TEXT, `translate` TEXT, `ai_translate` TEXT DEFAULT null, `last_translate` TEXT DEFAULT null, `delete` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `hide` INTEGER NOT NULL)")
            v1.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_trans_history_src_fromL_toL` ON `trans_history` (`src`, `fromL`, `toL`)")
            v1.execSQL("CREATE TABLE IF NOT EXISTS `file` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uri` TEXT DEFAULT null, `source_uri` TEXT DEFAULT null, `name` TEXT DEFAULT null, `size` INTEGER NOT NULL DEFAULT 0, `updateTime` INTEGER NOT NULL)")
            v1.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_file_uri` ON `file` (`uri`)")
            v1.execSQL("CREATE TABLE IF NOT EXISTS `marked` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fromLan` TEXT NOT NULL, `toLan` TEXT NOT NULL, `text` TEXT, `translate` TEXT, `uuid` TEXT DEFAULT null, `collect_time` INTEGER NOT NULL DEFAULT -1, `delete_flag` INTEGER NOT NULL DEFAULT 0)")
            v1.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_marked_text_toLan_fromLan` ON `marked` (`text`, `toLan`, `fromLan`)")
            v1.execSQL("INSERT INTO `marked` (`fromLan`,`toLan`,`text`,`translate`) VALUES ('en','it','hello','ciao')")
            // Setting user_version to 1 makes the next open an upgrade from 1 to 2 instead of a
            // fresh create.
            v1.version = 1
        }

        // Opening through the holder on the IO thread runs that upgrade against the existing file.
        val db = onIo { DatabaseDB.getInstance() }
        // The favourite written under version 1 is still there.
        assertEquals(listOf("ciao"), onIo { db.favoriteDao().getAll() }.map { it.translatedText })
        // Close and clear so the file can be reopened directly with SQLiteDatabase, without the
        // Room connection.
        db.close()
        DatabaseDB.instance = null

        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { v2 ->
            assertEquals(2, v2.version)
            v2.rawQuery("select name from sqlite_master where tbl_name = 'dictdata' order by name", null).use { c ->
                val names = generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
                // Sorted by name, the dictdata table and its text/language index must be the only
                // schema objects for that table.
                assertEquals(listOf("dictdata", "index_dictdata_text_language"), names)
            }
        }
    }
}
