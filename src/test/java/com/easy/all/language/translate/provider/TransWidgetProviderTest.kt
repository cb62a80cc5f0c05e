/*
 * Places TransWidgetProvider's widget through the shadow AppWidgetManager and waits until its
 * caption is one of DailyItemManager's default quotes. It then clicks each view and reads the
 * activity intent that click sends. A second test stores a single quote under two KvStore keys and
 * expects pickCachedItem to return it.
 */
package com.easy.all.language.translate.provider

import android.appwidget.AppWidgetManager
import android.os.Looper
import android.widget.TextView
import app.api.HomeSaying
import app.floating.DailyItemManager
import app.support.KvStore
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.start.StartActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The home-screen widget shows a quote and its buttons open the app at the matching action. */
@RunWith(RobolectricTestRunner::class)
class TransWidgetProviderTest {
    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /**
     * Times out on wall-clock time: up to the given seconds of real time, each round advancing the
     * main looper 100 ms and sleeping 20 ms.
     */
    private fun idleUntil(seconds: Int, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun placedWidgetShowsAQuoteAndOpensTheApp() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // The launcher places the widget: the system sends APPWIDGET_UPDATE, i.e. onUpdate.
        val id = widgets.createWidget(TransWidgetProvider::class.java, R.layout.widget_trans_layout)
        // The default quote texts; the caption must match one of them.
        val quotes = (DailyItemManager.defaultItemsLazy.value as List<HomeSaying>).map { it.saying }
        fun caption() = widgets.getViewFor(id).findViewById<TextView>(R.id.trans_tv).text.toString()
        idleUntil(10) { caption() in quotes }
        // The caption itself is the failure message, so a mismatch shows what was drawn.
        assertTrue(caption(), caption() in quotes)

        // Translate (2) and share (3) open the start screen with the widget as the source.
        for ((button, action) in listOf(R.id.translate_iv to 2, R.id.share_iv to 3)) {
            widgets.getViewFor(id).findViewById<android.view.View>(button).performClick()
            // nextStartedActivity takes the intent off the queue, so each round sees only the
            // intent from its own click.
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(StartActivity::class.java.name, opened?.component?.className)
            assertEquals(action, opened.getIntExtra("KEY_JUMP_ACTION", 0))
            assertEquals(1, opened.getIntExtra("KEY_INTENT_FROM", 0))
        }
        // The quote itself opens the app with the quote shown.
        widgets.getViewFor(id).findViewById<android.view.View>(R.id.root_container).performClick()
        // caption() is read again after the click and compared with the KEY_TRANS_TEXT extra.
        assertEquals(caption(), shadowOf(app).nextStartedActivity.getStringExtra("KEY_TRANS_TEXT"))
    }

    @Test
    fun aListOfOneQuoteStillGivesItsQuote() {
        val quote = (DailyItemManager.defaultItemsLazy.value as List<HomeSaying>).first()
        // Stores a one-item list of the first default quote and the quote itself; pickCachedItem
        // must still return that quote's id.
        KvStore.putJson(listOf(quote), "RjsQNgcYtb")
        KvStore.putJson(quote, "HYyagZqZhJ")
        try {
            assertEquals(quote.id, DailyItemManager.pickCachedItem()?.id)
        } finally {
            // Removed in finally so a failing assertion does not leave the values behind for later
            // tests.
            KvStore.remove("RjsQNgcYtb")
            KvStore.remove("HYyagZqZhJ")
        }
    }
}
