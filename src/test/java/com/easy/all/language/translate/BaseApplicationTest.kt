/*
 * Tests the Application as Robolectric creates it before each test. One test checks startup work:
 * a started ForegroundService and the unique work NotifyCheckWorker, enqueued once. The other
 * drives StartActivity through its lifecycle and checks the state BaseApplication keeps: the
 * activities list, current activity, foreground flag, first start time and background time. These
 * fields live on the class rather than on an app instance, so the test resets the first-start
 * state itself.
 */
package com.easy.all.language.translate

import android.content.Intent
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.support.KvStore
import com.easy.all.language.translate.notify.service.ForegroundService
import com.easy.all.language.translate.ui.start.StartActivity
import java.time.Duration
import localserver.LocalServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Application as the system creates it: startup work and the app-wide state the screens read. */
@RunWith(RobolectricTestRunner::class)
class BaseApplicationTest {
    /**
     * The server is started before Robolectric creates the Application for the first test, so
     * startup network calls reach it.
     */
    companion object {
        lateinit var server: LocalServer

        @JvmStatic @BeforeClass fun startServer() { server = LocalServer.startForApp() }

        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /**
     * Advances only the main looper's clock by the given milliseconds; no real time passes.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun startupSchedulesTheWorkerAndStartsTheForegroundService() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        // BaseApplication.instance must be the very Application Robolectric created.
        assertSame(app, BaseApplication.instance)
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // 3.5 s of looper time is given for startup work that runs after a delay.
        idle(3_500)
        // Pulls queued service intents until the queue returns null. The check below passes
        // whatever order the services were started in.
        val started = generateSequence { shadowOf(app).nextStartedService }.toList()
        assertTrue(started.any { it.component?.className == ForegroundService::class.java.name })
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("NotifyCheckWorker").get()
        // The unique work named NotifyCheckWorker must exist exactly once and be waiting to run.
        assertEquals(1, work.size)
        assertEquals(WorkInfo.State.ENQUEUED, work[0].state)
    }

    @Test
    fun openActivitiesForegroundAndFirstStartAreTracked() {
        val app = RuntimeEnvironment.getApplication()
        // Taken before the activity is created, so any time written during create is at least this
        // value.
        val before = System.currentTimeMillis()
        // a first start: a new process on a fresh install
        BaseApplication.firstStartTime = -1L
        KvStore.remove("KEY_FIRST_START_APP")
        val controller = Robolectric.buildActivity(StartActivity::class.java, Intent(app, StartActivity::class.java))
        controller.create()
        val start = controller.get()
        assertTrue(BaseApplication.activities.contains(start))
        assertTrue(KvStore.getLong("KEY_FIRST_START_APP", -1L) >= before)
        // The field and the stored value must agree after create.
        assertEquals(KvStore.getLong("KEY_FIRST_START_APP", -1L), BaseApplication.firstStartTime)
        controller.start().resume()
        assertTrue(BaseApplication.isForeground)
        assertSame(start, BaseApplication.currentActivity)
        controller.pause().stop()
        // After pause and stop, the app counts as in the background and SET_BACKGROUND_TIME is
        // written with a time no earlier than before.
        assertFalse(BaseApplication.isInForeground)
        assertTrue(KvStore.getLong("SET_BACKGROUND_TIME", 0L) >= before)
        controller.destroy()
        // Destroying the activity removes it from the tracked list.
        assertFalse(BaseApplication.activities.contains(start))
    }
}
