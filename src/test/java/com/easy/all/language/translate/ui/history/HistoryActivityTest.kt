package com.easy.all.language.translate.ui.history

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.binding.HistoryItemBinding
import app.core.HistoryEntity
import app.dialog2.InfoDialog
import app.camera.MiscClickAction
import com.easy.all.language.translate.R
import com.easy.all.language.translate.db.DatabaseDB
import com.easy.all.language.translate.ui.text.TextTranslationActivity
import com.easy.all.language.translate.ui.text.TranslateTestHost
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The history list (Settings -> History): rows from trans_history, open one, swipe one away, the star stores a favourite, clear all. */
@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {

    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @org.junit.BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @org.junit.AfterClass fun stopServer() { server.stop() }
    }

    private val io = Executors.newSingleThreadExecutor()

    private fun <T> onIo(block: () -> T): T = io.submit(Callable { block() }).get()

    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @After
    fun closeDatabase() {
        io.shutdown()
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
    }

    @Test
    fun listShowsHistoryOpensAnEntrySwipeDeletesOneStarStoresFavouriteAndClearAllEmptiesIt() {
        val dao = onIo { DatabaseDB.getInstance().historyDao() }
        onIo {
            dao.insert(listOf(HistoryEntity().apply {
                sourceLang = "en"; targetLang = "fr"; sourceText = "good night"; webResult = "bonne nuit"; resultText = "bonne nuit"
            }))
            dao.insert(listOf(HistoryEntity().apply {
                sourceLang = "en"; targetLang = "fr"; sourceText = "good morning"; webResult = "bonjour"; resultText = "bonjour"
            }))
        }

        // The intent the Settings tab's history row builds (SettingsClickHandler case 8).
        val intent = Intent(RuntimeEnvironment.getApplication(), HistoryActivity::class.java)
        MiscClickAction(22).invoke(intent)
        val activity = Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().get()
        val panel = activity.binding

        waitFor("the history rows") { panel.list.childCount == 2 }
        val rows = (0 until 2).map { HistoryItemBinding.bind(panel.list.getChildAt(it)) }
        val row = rows.single { it.tvSourceText.text.toString() == "good morning" }
        assertEquals("bonjour", row.tvResultText.text.toString())
        assertEquals(View.VISIBLE, panel.statusText.visibility)

        // A row opens the text screen, which translates the entry again.
        row.clContent.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(TextTranslationActivity::class.java.name, opened.component?.className)
        assertEquals("good morning", opened.getStringExtra("KEY_START_TEXT"))
        assertEquals("HIS", opened.getStringExtra("KEY_FROM"))
        assertTrue(opened.getBooleanExtra("KEY_START_TRANS", false))
        // The text screen shows the kept translation as its result, and keeps it when its window then takes the focus.
        TranslateTestHost.goOnline()
        val screen = Robolectric.buildActivity(TextTranslationActivity::class.java, opened).setup()
        val output = screen.get().findViewById<TextView>(R.id.tv_output)
        waitFor("the kept translation") { output.text.toString() == "bonjour" }
        screen.windowFocusChanged(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(3, screen.get().mode)
        assertEquals("bonjour", output.text.toString())
        // The input card and the result share the screen's height, so both show.
        screen.get().binding.let { assertTrue(it.cvSrc.height > 0 && it.cvSrc.height == it.layoutResult.height) }

        // Swiping the other row away deletes that entry.
        swipeAway(activity, rows.single { it !== row }.clContent)
        waitFor("one row left") { panel.list.childCount == 1 && onIo { dao.getAll() }.size == 1 }
        assertEquals("good morning", onIo { dao.getAll() }.single().sourceText)

        // The star stores the row as a favourite (table marked).
        HistoryItemBinding.bind(panel.list.getChildAt(0)).ivStar.performClick()
        waitFor("the favourite row") { onIo { DatabaseDB.getInstance().favoriteDao().getAll() }.size == 1 }
        assertEquals("good morning", onIo { DatabaseDB.getInstance().favoriteDao().getAll() }[0].sourceText)

        // Clear all asks first; confirming empties the list and shows the empty panel.
        panel.statusText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<InfoDialog>().single()
        dialog.requireView().findViewById<TextView>(R.id.btnConfirm).performClick()
        waitFor("the empty panel") { panel.container.visibility == View.VISIBLE }
        assertTrue(onIo { dao.getAll() }.isEmpty())
        assertEquals(View.GONE, panel.list.visibility)
    }
}
