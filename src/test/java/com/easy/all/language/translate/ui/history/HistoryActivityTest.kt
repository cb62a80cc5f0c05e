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

/** C1: the history list (Settings -> History): rows from trans_history, the star stores a favourite, clear all. */
@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {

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
    fun listShowsHistoryStarStoresFavouriteAndClearAllEmptiesIt() {
        val dao = onIo { DatabaseDB.getInstance().historyDao() }
        onIo {
            dao.insert(listOf(HistoryEntity().apply {
                sourceLang = "en"; targetLang = "fr"; sourceText = "good morning"; webResult = "bonjour"; resultText = "bonjour"
            }))
        }

        // The intent the Settings tab's history row builds (SettingsClickHandler case 8).
        val intent = Intent(RuntimeEnvironment.getApplication(), HistoryActivity::class.java)
        MiscClickAction(22).invoke(intent)
        val activity = Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().get()
        val panel = activity.binding

        waitFor("the history row") { panel.list.childCount == 1 }
        val row = HistoryItemBinding.bind(panel.list.getChildAt(0))
        assertEquals("good morning", row.tvSourceText.text.toString())
        assertEquals("bonjour", row.tvResultText.text.toString())
        assertEquals(View.VISIBLE, panel.statusText.visibility)

        // The star stores the row as a favourite (table marked).
        row.ivStar.performClick()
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
