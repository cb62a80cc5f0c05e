/*
 * Tests that a favourites sync which fails because the server is stopped ends with SyncManager
 * idle, so reopening favourites later syncs again. A favourite row is inserted on a background
 * executor, the server is stopped, and MarkActivity is opened once to trigger the failing sync.
 * Then a new server is started, MarkActivity is opened again, and the test waits until that server
 * holds the uploaded row. The waits pump the main looper and also sleep in real time, so
 * background work can finish.
 */
package app.sync2

import android.content.Intent
import android.os.Looper
import app.core.FavoriteEntity
import com.easy.all.language.translate.db.DatabaseDB
import com.easy.all.language.translate.ui.history.MarkActivity
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A favourites sync that fails is cleared by its handler (ExceptionHandlerByKind kind 1), so a later one runs. */
@RunWith(RobolectricTestRunner::class)
class SyncFailureTest {

    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /**
     * A single thread runs all database calls, one at a time and off the main thread.
     */
    private val io = Executors.newSingleThreadExecutor()

    /**
     * Submits the block to the io thread and blocks until it returns. An exception in the block is
     * rethrown by Future.get, wrapped in ExecutionException.
     */
    private fun <T> onIo(block: () -> T): T = io.submit(Callable { block() }).get()

    /**
     * Up to 200 rounds, each giving 50 ms of looper time and 20 ms of real sleep; that is at most
     * 10 s of looper time and about 4 s of sleep before the AssertionError names what was awaited.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @org.junit.After
    fun closeDatabase() {
        // The database holder is static, so it is closed and cleared here for the next test to
        // open its own.
        DatabaseDB.instance?.close()
        DatabaseDB.instance = null
        io.shutdown()
    }

    /** A sync that fails (server unreachable) ends as the login sync's failure (kind 1): the next open syncs again. */
    @Test
    fun failedSyncIsClearedSoTheNextOpenOfFavouritesSyncsAgain() {
        onIo { DatabaseDB.getInstance().favoriteDao().insert(FavoriteEntity().apply { fromLan = "en"; toLan = "de"; text = "hello"; translate = "hallo" }) }
        // Stopping the server before MarkActivity opens makes the sync's request fail.
        server.stop()
        // The intent of the Settings tab's favourites row (SettingsClickHandler case 9).
        val intent = Intent(RuntimeEnvironment.getApplication(), MarkActivity::class.java).putExtra("KEY_FROM", 1).putExtra("KEY_MAIN_TAB", true)
        // The activity is finished right away; the sync it started keeps running, and the test
        // waits for it on the next line.
        Robolectric.buildActivity(MarkActivity::class.java, intent).setup().get().finish()
        // A null running job together with a false sync state shows the failed sync was cleared,
        // not left stuck.
        waitFor("the failed sync") { SyncManager.runningJob == null && SyncManager.syncState.value == false }

        // The field is reassigned so that stopServer after the class stops this new server.
        server = localserver.LocalServer.startForApp()
        Robolectric.buildActivity(MarkActivity::class.java, intent).setup()
        waitFor("the upload") { server.favourites().size == 1 }
        // The uploaded to_text carries the translate field of the row inserted at the start.
        assertEquals("hallo", server.favourites().single().get("to_text").asString)
    }
}
