/*
 * Sends the weather notification from the notification test screen and checks its expanded layout
 * and what clearing it does, against a local server. First the last location is written to
 * KvStore. Then the push is started by a click, and the shadow NotificationManager is polled until
 * notification 909 appears. The expanded RemoteViews is inflated to read its text. Sending its
 * delete intent must both cancel 909 and empty WeatherNotifier.cachedWeather.
 */
package com.easy.all.language.translate.ui.weather

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import app.support.KvStore
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.setting.NotiTestActivity
import app.push.WeatherNotifier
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
import java.time.Duration

/** The weather push (notification 909) shows the forecast for the last location; clearing it removes it. */
@RunWith(RobolectricTestRunner::class)
class WeatherNotificationTest {
    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /**
     * Alternates 100 ms of main-looper time with 20 ms of real sleep so that work on other threads
     * can progress. It returns quietly at the deadline and leaves the failure to the following
     * assertion.
     */
    private fun idleUntil(seconds: Int, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun weatherPushShowsTheForecastAndClears() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        // POST_NOTIFICATIONS is a runtime permission from Android 13, so it is granted before
        // anything posts.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The location the weather screen stored on an earlier visit.
        KvStore.putValue(48.8566, "KEY_LAST_LOC_LAT")
        KvStore.putValue(2.3522, "KEY_LAST_LOC_LON")

        // The notification test screen's sixth entry sends the weather push.
        val screen = Robolectric.buildActivity(NotiTestActivity::class.java, Intent(app, NotiTestActivity::class.java)).setup().get()
        screen.findViewById<android.view.View>(R.id.noti_6).performClick()
        idleUntil(20) { shadowOf(manager).getNotification(909) != null }
        // Fetched once more after the wait, so the assertion reports a clear message if the wait
        // timed out.
        val posted = shadowOf(manager).getNotification(909)
        assertNotNull("weather notification not posted", posted)

        // bigContentView is the expanded layout. Applying it against a throwaway FrameLayout
        // parent inflates real views whose text can be read.
        val expanded = posted.bigContentView.apply(app, FrameLayout(app))
        assertEquals("48.86, 2.35", expanded.findViewById<TextView>(R.id.tv_city).text.toString())
        // The server's 68 °F in Celsius, the unit of an English locale.
        assertEquals("20", expanded.findViewById<TextView>(R.id.tv_temp).text.toString())
        // The second temperature field carries the same reading with a degree sign: (68 − 32) ×
        // 5/9 = 20.
        assertEquals("20°", expanded.findViewById<TextView>(R.id.tv_temp1).text.toString())

        // Clearing it cancels notification 909 and forgets the weather it showed.
        posted.deleteIntent.send()
        // The delete PendingIntent is delivered asynchronously, so the test waits up to five
        // seconds for the cancellation.
        idleUntil(5) { shadowOf(manager).getNotification(909) == null }
        assertNull(shadowOf(manager).getNotification(909))
        // The cached forecast must be gone too, not just the posted notification.
        assertNull(WeatherNotifier.cachedWeather)
    }
}
