package app.floating

import android.content.Intent
import android.os.Looper
import android.view.View
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.camera.CamTransActivity
import com.easy.all.language.translate.ui.main.MainActivity
import com.easy.all.language.translate.ui.start.StartActivity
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
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/** The floating ball's menu opens a tool of the app (here the camera translation). */
@RunWith(RobolectricTestRunner::class)
class FloatingMenuTest {

    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun ballMenuOpensTheCameraTranslation() {
        ShadowSettings.setCanDrawOverlays(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val tabs = controller.get()
        idle(1000)
        tabs.findViewById<View>(R.id.v_screen).performClick()
        idle(1000)
        tabs.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().requireBinding().llFloating.performClick()
        idle(1000)
        val ball = FloatingController.instance.value
        // The user goes on to another app; the ball stays over it.
        controller.pause().stop()
        idle(500)

        // A tap on the ball opens its menu over the other app; the camera entry opens the app there and closes it.
        ball.touchView.performClick()
        idle(500)
        assertTrue("menu not shown", ball.menuLayout.isAttachedToWindow)
        ball.menuBinding.btn3.performClick()
        idle(500)
        assertFalse("menu still shown", ball.menuLayout.isAttachedToWindow)
        val app = RuntimeEnvironment.getApplication()
        val start = shadowOf(app).nextStartedActivity
        assertEquals(StartActivity::class.java.name, start.component?.className)
        assertEquals(3, start.getIntExtra("KEY_JUMP_ACTION", -1))
        assertEquals(2, start.getIntExtra("KEY_INTENT_FROM", -1))

        // The start screen hands these extras to the main screen, which opens the camera translation for the ball.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtras(start)).setup().get()
        idle(1000)
        val camera = shadowOf(main).nextStartedActivity
        assertEquals(CamTransActivity::class.java.name, camera.component?.className)
        assertEquals("ST", camera.getStringExtra("from_type"))
    }
}
