/*
 * Drives the favourites screen end to end under Robolectric. Two rows are written to the
 * favourites table on a single background thread, the screen is reached from the main screen's
 * Settings tab, and each screen the test follows is built by hand from the intent its predecessor
 * recorded. The database holder is a static shared with the app, so it is cleared before each test
 * and closed after it, while the local server is shared by the whole class. DAO calls go through
 * onIo, and view checks poll the main looper with waitFor.
 */
package com.easy.all.language.translate.ui.history

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.binding.HistoryItemBinding
import app.core.FavoriteEntity
import app.dialog2.InfoDialog
import com.easy.all.language.translate.R
import com.easy.all.language.translate.db.DatabaseDB
import com.easy.all.language.translate.ui.text.TextTranslationActivity
import com.easy.all.language.translate.ui.text.TranslateTestHost
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The favourites list (Settings -> Favourites): rows from table marked, a row opens its translation, swipe one away, clear all. */
@RunWith(RobolectricTestRunner::class)
class MarkActivityTest {

    /**
     * One local server serves every test in the class; it starts before the first test and stops
     * after the last.
     */
    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /**
     * Each test instance gets its own executor, which closeDatabase0 shuts down.
     */
    private val io = Executors.newSingleThreadExecutor()

    /**
     * Runs the block on the executor's one thread and blocks until it returns, so database calls
     * stay off the test thread and run in the order submitted; an exception thrown inside surfaces
     * from get() wrapped in an ExecutionException.
     */
    private fun <T> onIo(block: () -> T): T = io.submit(Callable { block() }).get()

    /**
     * Polls for up to 200 rounds. Each round advances the main looper's clock by 50 ms and sleeps
     * 20 ms of real time for background work, so the limit is about 10 s of looper time and 4 s of
     * wall time before the AssertionError.
     */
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

    @Test
    fun listOpensAFavouriteInTheTextScreenSwipeRemovesOneAndClearAllEmptiesIt() {
        val dao = onIo { DatabaseDB.getInstance().favoriteDao() }
        onIo {
            dao.insert(FavoriteEntity().apply { fromLan = "en"; toLan = "fr"; text = "good night"; translate = "bonne nuit" })
            dao.insert(FavoriteEntity().apply { fromLan = "en"; toLan = "fr"; text = "good morning"; translate = "bonjour" })
        }
        TranslateTestHost.goOnline()
        val main = TranslateTestHost.openMain()
        main.findViewById<View>(R.id.v_settings).performClick()
        TranslateTestHost.idle(500)
        main.findViewById<View>(R.id.tv_favorite).performClick()
        TranslateTestHost.idle(500)
        // Robolectric records started activities instead of launching them, so the favourites
        // screen is built from the intent the main screen recorded.
        val activity = Robolectric.buildActivity(MarkActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val panel = activity.binding

        // Newest first.
        waitFor("the favourite rows") { panel.list.childCount == 2 }
        val first = HistoryItemBinding.bind(panel.list.getChildAt(0))
        assertEquals("good morning", first.tvSourceText.text.toString())
        assertEquals("bonjour", first.tvResultText.text.toString())
        assertEquals(View.VISIBLE, panel.statusText.visibility)

        // A row opens the text screen, which translates the favourite's text again.
        first.clContent.performClick()
        TranslateTestHost.idle(200)
        val text = Robolectric.buildActivity(TextTranslationActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("good morning", text.findViewById<TextView>(R.id.et_input).text.toString())
        val output = text.findViewById<TextView>(R.id.tv_output)
        assertTrue("a translation arrives", TranslateTestHost.idleUntil(20) { output.text.isNotEmpty() })
        assertEquals("[fr] good morning", output.text.toString())

        // Swiping a row away removes that favourite.
        swipeAway(activity, HistoryItemBinding.bind(panel.list.getChildAt(1)).clContent)
        waitFor("one row left") { panel.list.childCount == 1 && onIo { dao.getAll() }.size == 1 }
        assertEquals("good morning", onIo { dao.getAll() }.single().text)

        // Clear all asks first; confirming removes the rest and shows the empty panel.
        panel.statusText.performClick()
        TranslateTestHost.idle(200)
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<InfoDialog>().single()
        dialog.requireView().findViewById<TextView>(R.id.btnConfirm).performClick()
        waitFor("the empty panel") { panel.container.visibility == View.VISIBLE }
        assertTrue(onIo { dao.getAll() }.isEmpty())
        assertEquals(View.GONE, panel.list.visibility)
    }
}
