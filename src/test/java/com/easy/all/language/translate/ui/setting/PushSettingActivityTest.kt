/*
 * A Robolectric test of PushSettingActivity against a LocalServer that records the last push
 * settings it receives. It clears the six KvStore keys so the screen starts from its defaults,
 * then toggles rows, respecting a per-row tap guard. It pauses the activity through its controller
 * and polls the server until the body arrives, then checks three of its JSON fields.
 */
package com.easy.all.language.translate.ui.setting

import android.content.Intent
import android.os.Looper
import androidx.appcompat.widget.SwitchCompat
import com.easy.all.language.translate.R
import app.support.KvStore
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The push settings screen keeps its six switches and sends them to the server when the user leaves. */
@RunWith(RobolectricTestRunner::class)
class PushSettingActivityTest {
    /**
     * Started once for the class and stopped after it.
     */
    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    @Test
    fun switchesAreStoredAndSentOnLeaving() {
        val app = RuntimeEnvironment.getApplication()
        // Notification permission is granted up front.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // A first visit: no switch stored yet (KvStore outlives a test in this JVM).
        listOf("nklrethoigfa1", "nklrethoigfa2", "nklrethoigfa3", "nklrethoigfa4", "nklrethoigfa5", "awXujbbzYy").forEach { KvStore.remove(it) }
        // The controller is kept so the test can pause the activity later, which is when the
        // settings are sent.
        val controller = Robolectric.buildActivity(PushSettingActivity::class.java, Intent(app, PushSettingActivity::class.java)).setup()
        val screen = controller.get()
        val news = screen.findViewById<SwitchCompat>(R.id.sw_news)
        val weather = screen.findViewById<SwitchCompat>(R.id.sw_weather)
        // With nothing stored, the news switch defaults to on.
        assertTrue(news.isChecked)
        screen.findViewById<android.view.View>(R.id.ll_news).performClick()
        // Taps go to the rows, not the switches. Two different rows tapped back to back both
        // count, so the guard applies to each row.
        screen.findViewById<android.view.View>(R.id.ll_weather).performClick()
        assertFalse(news.isChecked)
        assertFalse(weather.isChecked)
        // A second tap on the same row counts only after the 500 ms double-tap guard (wall clock).
        Thread.sleep(600)
        screen.findViewById<android.view.View>(R.id.ll_weather).performClick()
        assertTrue(weather.isChecked)
        // Leaving the screen triggers the send.
        controller.pause()
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s of wall time until the server holds a body.
        while (server.pushSettings() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        val sent = server.pushSettings()
        assertNotNull("no notification/submit reached the server", sent)
        assertEquals(false, sent!!.get("news").asBoolean)
        assertEquals(true, sent.get("weather").asBoolean)
        // Daily was never touched, so it keeps its default of true.
        assertEquals(true, sent.get("daily").asBoolean)
    }
}
