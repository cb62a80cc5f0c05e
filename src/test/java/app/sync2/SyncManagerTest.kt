package app.sync2

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.binding.HistoryItemBinding
import app.core.HistoryEntity
import app.support.KvStore
import com.easy.all.language.translate.R
import com.easy.all.language.translate.db.DatabaseDB
import com.easy.all.language.translate.ui.history.HistoryActivity
import com.easy.all.language.translate.ui.history.MarkActivity
import com.easy.all.language.translate.ui.main.MainActivity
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

/**
 * Favourites sync with the server as the app starts it: the first start signs in and syncs; a favourite starred
 * in History is uploaded with a uuid when the favourites screen opens, and comes back there after a reinstall.
 */
@RunWith(RobolectricTestRunner::class)
class SyncManagerTest {

    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    private val io = Executors.newSingleThreadExecutor()

    private fun <T> onIo(block: () -> T): T = io.submit(Callable { block() }).get()

    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Each test's app opens its own database (the holder is a static that outlives the test). */
    @org.junit.Before
    fun forgetDatabase() {
        DatabaseDB.instance = null
    }

    @org.junit.After
    fun closeDatabase0() {
        DatabaseDB.instance?.close()
        DatabaseDB.instance = null
        io.shutdown()
    }

    /** The Settings tab's row [rowId] on [main]: the intent it starts. */
    private fun settingsRow(main: Activity, rowId: Int): Intent {
        main.findViewById<View>(R.id.v_settings).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        main.findViewById<View>(rowId).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun starredFavouriteIsUploadedFromTheFavouritesScreenAndComesBackAfterReinstall() {
        onIo {
            DatabaseDB.getInstance().historyDao().insert(listOf(HistoryEntity().apply {
                sourceLang = "en"; targetLang = "fr"; sourceText = "thank you"; webResult = "merci"; resultText = "merci"
            }))
        }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first start signs in (/main/enter), which runs the login sync: nothing to send yet.
        waitFor("the login sync") { KvStore.getLong("LlAJJHtzGU", 0L) != 0L && SyncManager.runningJob == null }

        // Settings -> History: the star keeps the translation as a favourite.
        val history = Robolectric.buildActivity(HistoryActivity::class.java, settingsRow(main, R.id.tv_history)).setup().get()
        waitFor("the history row") { history.binding.list.childCount == 1 }
        HistoryItemBinding.bind(history.binding.list.getChildAt(0)).ivStar.performClick()
        waitFor("the favourite row") { onIo { DatabaseDB.getInstance().favoriteDao().getAll() }.size == 1 }

        // Settings -> Favourites: the sync sends it to collect/submit under the uuid it gives the local row.
        val markIntent = settingsRow(main, R.id.tv_favorite)
        val marks = Robolectric.buildActivity(MarkActivity::class.java, markIntent).setup().get()
        waitFor("the upload") { server.favourites().size == 1 && SyncManager.runningJob == null }
        val uploaded = server.favourites().single()
        assertEquals("thank you", uploaded.get("from_text").asString)
        assertEquals("merci", uploaded.get("to_text").asString)
        assertEquals(onIo { DatabaseDB.getInstance().favoriteDao().getAll() }.single().uuid, uploaded.get("uuid").asString)
        assertEquals(1, marks.binding.list.childCount)

        // A reinstall (no rows, no last sync time): the favourites screen lists it again from collect/list.
        marks.finish()
        val name = DatabaseDB.getInstance().openHelper.databaseName!!
        DatabaseDB.instance?.close()
        DatabaseDB.instance = null
        app.deleteDatabase(name)
        KvStore.putLong(0L, "LlAJJHtzGU")
        val again = Robolectric.buildActivity(MarkActivity::class.java, markIntent).setup().get()
        waitFor("the restored row") { again.binding.list.childCount == 1 }
        val row = HistoryItemBinding.bind(again.binding.list.getChildAt(0))
        assertEquals("thank you", row.tvSourceText.text.toString())
        assertEquals("merci", row.tvResultText.text.toString())
        assertEquals(uploaded.get("uuid").asString, onIo { DatabaseDB.getInstance().favoriteDao().getAll() }.single().uuid)
    }
}
