/*
 * Follows push 410 from NotiTestActivity's fourth entry to notification 906 and checks its title
 * and text against tih.json. It then replays the notification's content intent through
 * StartActivity and MainActivity to TodayHistoryDetailActivity for that entry. The KvStore switch
 * is turned on before the first send and off before the second, which must post nothing. Each
 * screen is built by hand from the intent the previous step started, because Robolectric only
 * records started activities and does not launch them.
 */
package app.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import app.support.KvStore
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.main.MainActivity
import com.easy.all.language.translate.ui.news.TodayHistoryDetailActivity
import com.easy.all.language.translate.ui.setting.NotiTestActivity
import com.easy.all.language.translate.ui.start.StartActivity
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The today-in-history push (code 410, notification 906): the server's entry is posted, its tap opens the entry; its switch stops it. */
@RunWith(RobolectricTestRunner::class)
class ServerPushNotifierTest {
    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /**
     * Polls done in steps of 100 ms looper time plus a 20 ms sleep until the wall-clock seconds
     * run out. On timeout it returns without failing, leaving the verdict to the next assert.
     */
    private fun idleUntil(seconds: Int, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun todayInHistoryPushOpensItsEntry() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        // The grant lets the app post notifications on API levels that require this permission.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        KvStore.putValue(true, "nklrethoigfa2") // the push settings' "today in history" switch

        // The notification test screen's fourth entry sends push 410.
        val tests = Robolectric.buildActivity(NotiTestActivity::class.java, Intent(app, NotiTestActivity::class.java)).setup().get()
        tests.findViewById<View>(R.id.noti_4).performClick()
        idleUntil(20) { shadowOf(manager).getNotification(906) != null }
        // The notification is read again after the wait, so the assert sees its final state.
        val posted = shadowOf(manager).getNotification(906)
        assertNotNull("today-in-history push not posted", posted)

        // It shows the server's entry of the day (stubs/localserver/data/tih.json).
        val title = shadowOf(posted).contentTitle.toString()
        // The posted title selects the entry by an equal headline. first throws if there is none,
        // so a title that is not from the file fails the test.
        val entry = JsonParser.parseString(File("stubs/localserver/data/tih.json").readText()).asJsonArray
            .map { it.asJsonObject }.first { it.get("headline").asString == title }
        assertEquals(entry.get("content").asString, shadowOf(posted).contentText.toString())

        // The tap goes through StartActivity to MainActivity, which opens that entry.
        val tap = shadowOf(posted.contentIntent).savedIntent
        val start = Robolectric.buildActivity(StartActivity::class.java, tap).setup().get()
        var main: Intent? = null
        idleUntil(20) {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.dismiss() // the user closes the open ad
            // MainActivity may be started from StartActivity or from the application context, so
            // both are read. Other screens are skipped until one names MainActivity.
            val next = shadowOf(start).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            if (next?.component?.className == MainActivity::class.java.name) main = next
            main != null
        }
        assertNotNull("StartActivity did not open MainActivity", main)
        val screen = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        // One second of looper time lets MainActivity act on the extras it was given and start the
        // detail screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val detail = shadowOf(screen).nextStartedActivity
        assertEquals(TodayHistoryDetailActivity::class.java.name, detail.component!!.className)
        // Using -1 as the default makes a missing NEWS_ID fail the test.
        assertEquals(entry.get("news_id").asLong, detail.getLongExtra("NEWS_ID", -1))
        assertNull("opening the app clears the push", shadowOf(manager).getNotification(906))

        // With its switch off the push is not posted.
        KvStore.putValue(false, "nklrethoigfa2")
        Thread.sleep(600) // the test screen's 500 ms double-tap guard
        tests.findViewById<View>(R.id.noti_4).performClick()
        // The condition is never true, so this always runs the full 3 s, giving the send time to
        // post if it were going to.
        idleUntil(3) { false }
        assertNull(shadowOf(manager).getNotification(906))
    }
}
