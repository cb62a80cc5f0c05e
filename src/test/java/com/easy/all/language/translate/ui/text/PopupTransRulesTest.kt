/*
 * Checks the popup card's rules in two independent tests, each building its own activity through
 * the popup helper. The first goes online, waits for a translation and toggles the favourite star,
 * reading the favourites table on a worker thread after every tap. The second stays offline and
 * follows the open button into the main app. Both tests share the class's local server, which is
 * started once before them and stopped after them.
 */
package com.easy.all.language.translate.ui.text

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.easy.all.language.translate.R
import com.easy.all.language.translate.db.DatabaseDB
import com.easy.all.language.translate.ui.start.StartActivity
import com.easy.all.language.translate.ui.text.TranslateTestHost.goOnline
import com.easy.all.language.translate.ui.text.TranslateTestHost.idle
import com.easy.all.language.translate.ui.text.TranslateTestHost.idleUntil
import com.easy.all.language.translate.ui.text.TranslateTestHost.onIo
import localserver.LocalServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The popup card's rules: the star keeps and drops a favourite; offline without a model shows the download tip; "open" hands over. */
@RunWith(RobolectricTestRunner::class)
class PopupTransRulesTest {

    companion object {
        lateinit var server: LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /**
     * The intent names the popup class directly instead of resolving it, so only the activity's
     * own handling of the selected text is tested.
     */
    private fun popup(text: String): PopupTransActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").setClass(app, PopupTransActivity::class.java)
            .putExtra(Intent.EXTRA_PROCESS_TEXT, text)
        return Robolectric.buildActivity(PopupTransActivity::class.java, intent).setup().get()
    }

    @Test
    fun theStarKeepsTheTranslationAsFavouriteAndASecondTapDropsIt() {
        goOnline()
        val popup = popup("see you soon")
        val result = popup.findViewById<TextView>(R.id.tv_native_text)
        assertTrue("translated", idleUntil(20) { result.text.isNotEmpty() && !popup.loading })
        val star = popup.findViewById<ImageView>(R.id.iv_collect)
        // The lookup is a lambda, so every poll below runs a fresh query. onIo runs it off the
        // main thread, and the key is the selected text plus the popup's current pair.
        val dao = { onIo { DatabaseDB.getInstance().favoriteDao().query("see you soon", popup.srcLang, popup.dstLang) } }

        star.performClick()
        // Waits up to 10 seconds for the favourite row to appear.
        assertTrue("kept", idleUntil(10) { dao() != null })
        // The stored favourite must hold exactly the text the card shows.
        assertEquals(result.text.toString(), dao()!!.result)
        // The icon may change a little after the row is written, so the test waits for it first
        // and then asserts, which gives a clear failure if it never changes.
        idleUntil(10) { shadowOf(star.drawable).createdFromResId == R.drawable.msg_fav_filled_new }
        assertEquals(R.drawable.msg_fav_filled_new, shadowOf(star.drawable).createdFromResId)

        Thread.sleep(600) // the star ignores a second tap within 500 ms
        star.performClick()
        // The second tap must remove the row, so the same query then returns null.
        assertTrue("dropped", idleUntil(10) { dao() == null })
        idleUntil(10) { shadowOf(star.drawable).createdFromResId == R.drawable.msg_fav_msg_uncheck_new }
        assertEquals(R.drawable.msg_fav_msg_uncheck_new, shadowOf(star.drawable).createdFromResId)
    }

    @Test
    fun offlineWithoutAModelShowsTheDownloadTipAndOpenHandsTheTextToTheApp() {
        // goOnline is not called here, so the active network is not given the internet and
        // validated capabilities, and no model has been downloaded.
        val popup = popup("good evening")
        idle(500)
        // The download tip is shown in place of the translation view.
        assertEquals(View.VISIBLE, popup.findViewById<View>(R.id.ll_downlaod_tip).visibility)
        assertEquals(View.GONE, popup.findViewById<View>(R.id.tv_native_text).visibility)

        popup.findViewById<View>(R.id.btn_open).performClick()
        idle(200)
        // nextStartedActivity gives the intent the popup started, or null if it started none,
        // which assertNotNull catches.
        val next = shadowOf(popup).nextStartedActivity
        assertNotNull(next)
        assertEquals(StartActivity::class.java.name, next.component?.className)
        // The hand-over asks StartActivity for jump action 1 and passes the selected text
        // unchanged, and the popup finishes itself.
        assertEquals(1, next.getIntExtra("KEY_JUMP_ACTION", -1))
        assertEquals("good evening", next.getStringExtra("KEY_TRANS_TEXT"))
        assertTrue(popup.isFinishing)
    }
}
