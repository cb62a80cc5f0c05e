/*
 * Opens PushSettingActivity without the notification permission and turns on the news switch
 * through the app's prompt. The tap leaves the switch off and shows RatingDialog, whose submit
 * button asks for POST_NOTIFICATIONS. The grant plus a return through pause, stop, restart and
 * resume is what the switch is expected to follow, on screen and in KvStore.
 */
package app.dialog3

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.support.KvStore
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.setting.PushSettingActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** With notifications off, turning a push switch on asks through RatingDialog; once the user allows them the switch turns on. */
@RunWith(RobolectricTestRunner::class)
class RatingDialogTest {
    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /**
     * Runs posted main-looper work for 500 ms of looper time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun allowingNotificationsFinishesTurningTheSwitchOn() {
        val app = RuntimeEnvironment.getApplication()
        // A first visit: no switch stored yet (KvStore outlives a test in this JVM).
        listOf("nklrethoigfa1", "nklrethoigfa2", "nklrethoigfa3", "nklrethoigfa4", "nklrethoigfa5", "awXujbbzYy").forEach { KvStore.remove(it) }
        val controller = Robolectric.buildActivity(PushSettingActivity::class.java, Intent(app, PushSettingActivity::class.java)).setup()
        val screen = controller.get()
        val news = screen.findViewById<SwitchCompat>(R.id.sw_news)
        assertFalse(news.isChecked)
        screen.findViewById<View>(R.id.ll_news).performClick()
        idle()
        // Still off: the tap only asks, and the switch waits for the permission.
        assertFalse(news.isChecked)
        // single() fails if the tap showed no prompt or more than one.
        val prompt = screen.supportFragmentManager.fragments.filterIsInstance<RatingDialog>().single()
        prompt.requireView().findViewById<View>(R.id.btn_submit).performClick()
        idle()
        // The system permission request; the user allows it and comes back to the screen.
        val asked = shadowOf(screen).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains("android.permission.POST_NOTIFICATIONS"))
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // Stands for the user coming back from the system dialog after allowing it.
        controller.pause().stop().restart().start().resume()
        idle()
        assertTrue(news.isChecked)
        // The choice is stored as true under the first of the keys cleared at the start.
        assertTrue(KvStore.getBoolean("nklrethoigfa1", false))
        // Only a prompt still added and not being removed counts, so a dismissed one left in the
        // list is allowed.
        assertEquals(null, screen.supportFragmentManager.fragments.filterIsInstance<RatingDialog>().firstOrNull { it.isAdded && !it.isRemoving })
    }
}
