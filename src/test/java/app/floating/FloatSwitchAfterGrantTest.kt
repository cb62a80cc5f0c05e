package app.floating

import android.os.Looper
import android.view.View
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.main.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSettings
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The Screen tab's switch asks for the overlay permission; once the user allows it and comes back, the ball is
 * on and the switch shows it. (A class of its own: the ball is one process-wide window, which HomeFragmentTest turns
 * on and off, and a window turned on and off in one test can't be taken off again in the next.)
 */
@RunWith(RobolectricTestRunner::class)
class FloatSwitchAfterGrantTest {

    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun switchShowsTheBallOnAfterTheOverlayIsAllowed() {
        ShadowSettings.setCanDrawOverlays(false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(1000)
        main.get().findViewById<View>(R.id.v_screen).performClick()
        idle(1000)
        val tab = main.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

        // The switch opens the permission guide; its button sends the user to the overlay setting.
        tab.requireBinding().llFloating.performClick()
        idle(1000)
        val guide = tab.childFragmentManager.fragments.filterIsInstance<AccessibilityGuideDialog>().firstOrNull()
        assertNotNull("permission guide not shown", guide)
        guide!!.binding.btnConfirm.performClick()
        idle(1000)

        // The user allows it and comes back: the ball is on and the tab's switch shows it (a tap turns it off).
        ShadowSettings.setCanDrawOverlays(true)
        main.pause().resume()
        idle(1000)
        assertTrue("bubble not on screen", FloatingController.instance.value.floatingLayout.isAttachedToWindow)
        assertTrue(tab.requireBinding().ivFloatingEnable.isSelected)
    }
}
