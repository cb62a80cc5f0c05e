/*
 * Starts the app's local server for the class, then idles the main looper until WorkManager
 * reports the unique work named "NotifyCheckWorker". It then checks that the work is enqueued,
 * tagged with the worker class, repeats every 15 minutes and needs a connected network.
 */
package com.easy.all.language.translate.notify

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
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
import java.util.concurrent.TimeUnit

/** The app's start-up schedules NotifyCheckWorker as unique periodic work (15 minutes, on a network). */
@RunWith(RobolectricTestRunner::class)
class NotifyCheckWorkerTest {

    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    @Test
    fun startUpSchedulesPeriodicCheck() {
        val app = RuntimeEnvironment.getApplication()
        var infos: List<WorkInfo> = emptyList()
        // At most 100 rounds of 100 ms simulated main-looper time, so start-up gets up to 10
        // seconds before the list is taken as empty.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("NotifyCheckWorker").get(5, TimeUnit.SECONDS)
            if (infos.isNotEmpty()) break
        }
        assertEquals(1, infos.size)
        val work = infos[0]
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertTrue(work.tags.contains(NotifyCheckWorker::class.java.name))
        // 15 minutes is 900000 ms.
        assertEquals(TimeUnit.MINUTES.toMillis(15), work.periodicityInfo?.repeatIntervalMillis)
        assertEquals(androidx.work.NetworkType.CONNECTED, work.constraints.requiredNetworkType)
    }
}
