/*
 * Follows ForegroundService from the app's start-up through showing, closing and a quiet restart.
 * Intents the app starts are read off the shadow application's queue, and each service instance is
 * built by hand from them, so start ids 1, 2 and 3 mark three separate start commands. The third
 * start is expected to respect the close time that the delete receiver writes to KvStore, stopping
 * itself without posting.
 */
package com.easy.all.language.translate.notify.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.support.KvStore
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.notify.receiver.NotifyCleanReceiver
import com.easy.all.language.translate.notify.receiver.WakeUpReceiver
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The start-up starts ForegroundService, which posts the quick-translate notification 900; closing it is kept. */
@RunWith(RobolectricTestRunner::class)
class ForegroundServiceTest {

    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /**
     * Up to seconds × 10 polls, each advancing the main looper 100 ms and sleeping 50 ms, plus a
     * final check.
     */
    private fun waitFor(seconds: Int, done: () -> Boolean): Boolean {
        repeat(seconds * 10) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        return done()
    }

    /**
     * Takes queued service starts one by one until a ForegroundService intent appears, within 10
     * seconds; other intents are dropped, and null is returned if none comes.
     */
    private fun startedForegroundService(app: BaseApplication): Intent? {
        var found: Intent? = null
        waitFor(10) {
            val next = shadowOf(app).nextStartedService
            if (next?.component?.className == ForegroundService::class.java.name) found = next
            found != null
        }
        return found
    }

    @Test
    fun startUpPostsStaticNotificationAndItsCloseIsKept() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The app's start-up task starts the service; its first start command posts notification 900.
        val start = startedForegroundService(app)
        assertNotNull("start-up did not start ForegroundService", start)
        val service = Robolectric.buildService(ForegroundService::class.java, start).create().startCommand(0, 1).get()
        assertTrue("notification 900 not posted", waitFor(10) { shadowOf(manager).getNotification(900) != null })
        // Waits briefly for startForeground with id 900 so the next assertion reports the id it
        // actually got.
        waitFor(2) { shadowOf(service).lastForegroundNotificationId == 900 }
        assertEquals(900, shadowOf(service).lastForegroundNotificationId)
        assertTrue(ForegroundService.running)

        // The user swipes it away: its delete intent reaches NotifyCleanReceiver, which keeps the close time.
        val delete = shadowOf(shadowOf(manager).getNotification(900).deleteIntent).savedIntent
        // The delete intent is handed straight to the receiver, as the system would deliver it on
        // a swipe.
        NotifyCleanReceiver().onReceive(app, delete)
        // Any positive close time passes; the exact value is not checked.
        assertTrue(KvStore.getLong("KEY_LAST_CLOSE_STATIC_NOTIFY", 0L) > 0L)

        // Stopping removes it; a later wake-up restarts the service, which stays quiet within the close interval.
        Robolectric.buildService(ForegroundService::class.java, Intent(app, ForegroundService::class.java).setAction("ACTION_STOP"))
            .create().startCommand(0, 2)
        // After the ACTION_STOP command (start id 2), running must be false.
        assertTrue(!ForegroundService.running)
        // Removing 900 by hand means the later null check reflects only what the restarted service
        // does.
        manager.cancel(900)
        // Drains every queued service start so startedForegroundService sees only what
        // WakeUpReceiver starts.
        while (shadowOf(app).nextStartedService != null) Unit
        WakeUpReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val again = startedForegroundService(app)
        assertNotNull("WakeUpReceiver did not start the service", again)
        val second = Robolectric.buildService(ForegroundService::class.java, again).create().startCommand(0, 3).get()
        // The close time just stored falls inside the close interval, so the restarted service
        // must stop itself within 10 seconds.
        assertTrue("service did not stop itself", waitFor(10) { shadowOf(second).isStoppedBySelf })
        assertNull(shadowOf(manager).getNotification(900))
        assertTrue(!ForegroundService.running)
    }
}
