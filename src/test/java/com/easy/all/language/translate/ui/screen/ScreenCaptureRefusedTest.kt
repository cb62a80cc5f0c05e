package com.easy.all.language.translate.ui.screen

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.floating.FloatingController
import com.easy.all.language.translate.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Refused: the ball's full-screen entry asks for screen capture and the user declines. No capture service
 * starts, no screen opens, the ball stays, and the app says capture needs the permission. (Its own class: the ball,
 * FloatingController.instance, lives as long as the process.)
 */
@RunWith(RobolectricTestRunner::class)
class ScreenCaptureRefusedTest {

    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun declinedCapturePromptStartsNothingAndSaysSo() {
        val app = RuntimeEnvironment.getApplication()
        ShadowSettings.setCanDrawOverlays(true)
        val ball = FloatingController.instance.value
        idle(1000)
        ball.menuBinding.btn1.performClick()
        var ask: Intent? = null
        val end = System.nanoTime() + 5_000_000_000L
        while (ask == null && System.nanoTime() < end) {
            idle(50)
            Thread.sleep(20)
            ask = shadowOf(app).nextStartedActivity
        }
        assertEquals(MediaProjectionCreateActivity::class.java.name, ask!!.component?.className)
        val shot = ask.getSerializableExtra("EXTRA_FILE") as File
        val create = Robolectric.buildActivity(MediaProjectionCreateActivity::class.java, ask).setup().get()
        val prompt = shadowOf(create).nextStartedActivityForResult
        assertNotNull("no capture prompt", prompt)
        shadowOf(app).nextStartedActivity // the system's capture prompt itself

        // Declined: the prompt screen closes and no capture service starts.
        shadowOf(create).receiveResult(prompt.intent, Activity.RESULT_CANCELED, null)
        assertTrue(create.isFinishing)
        assertNull(shadowOf(app).nextStartedService)
        idle(500)

        // No screenshot, no translation screen; the ball is shown again and the user is told capture needs leave
        // (the refused status's message: the capture name and its permission text).
        assertFalse(shot.exists())
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(View.VISIBLE, ball.floatingLayout.visibility)
        assertEquals(app.getString(R.string.screen_trans_name) + app.getString(R.string.screen_trans_permission),
            ShadowToast.getTextOfLatestToast())
    }
}
