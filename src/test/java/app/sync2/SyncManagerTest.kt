package app.sync2

import app.core.FavoriteEntity
import com.easy.all.language.translate.db.DatabaseDB
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** C1: favourites sync with the server: local favourites are uploaded with a uuid, and come back on a fresh install. */
@RunWith(RobolectricTestRunner::class)
class SyncManagerTest {

    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    private val io = Executors.newSingleThreadExecutor()

    private fun <T> onIo(block: () -> T): T = io.submit(Callable { block() }).get()

    /** Each test's app opens its own database (the holder is a static that outlives the test). */
    @org.junit.Before
    fun forgetDatabase() {
        DatabaseDB.instance = null
    }

    @org.junit.After
    fun closeDatabase0() {
        DatabaseDB.instance?.close()
        DatabaseDB.instance = null
    }

    @Test
    fun favouriteIsUploadedAndRestoredFromTheServer() {
        val dao = onIo { DatabaseDB.getInstance().favoriteDao() }
        onIo {
            dao.insert(FavoriteEntity().apply { fromLan = "en"; toLan = "fr"; text = "thank you"; translate = "merci" })
        }

        onIo { runBlocking { SyncManager.syncHistory() } }

        // The server now keeps it under the uuid the sync gave the local row.
        val uploaded = server.favourites().single()
        assertEquals("thank you", uploaded.get("from_text").asString)
        assertEquals("merci", uploaded.get("to_text").asString)
        val local = onIo { dao.getAll() }.single()
        assertNotNull(local.uuid)
        assertEquals(local.uuid, uploaded.get("uuid").asString)

        // A fresh install (no rows, no last sync time) gets the favourite back from the server.
        val name = DatabaseDB.getInstance().openHelper.databaseName!!
        DatabaseDB.instance?.close()
        DatabaseDB.instance = null
        RuntimeEnvironment.getApplication().deleteDatabase(name)
        app.support.KvStore.putLong(0L, "LlAJJHtzGU")
        assertEquals(0, onIo { DatabaseDB.getInstance().favoriteDao().getAll() }.size)
        onIo { runBlocking { SyncManager.syncHistory() } }
        val restored = onIo { DatabaseDB.getInstance().favoriteDao().getAll() }.single()
        assertEquals("thank you", restored.text)
        assertEquals("fr", restored.toLan)
        assertEquals(local.uuid, restored.uuid)
        io.shutdown()
    }
}
