package com.easy.all.language.translate.ui.screen

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import app.floating.FloatingController
import app.screen.capture.CaptureResultDispatcher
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
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * T10: the ball's full-screen entry asks for screen capture, starts MediaProjectionService with the screenshot
 * file, and the written screenshot opens ScreenTransActivity, which shows it while its text is recognised.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenTransActivityTest {

    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The next screen the app starts; the capture session is started from a coroutine. */
    private fun nextStarted(): Intent? {
        val app = RuntimeEnvironment.getApplication()
        val end = System.nanoTime() + 5_000_000_000L
        var next = shadowOf(app).nextStartedActivity
        while (next == null && System.nanoTime() < end) {
            idle(50)
            Thread.sleep(20)
            next = shadowOf(app).nextStartedActivity
        }
        return next
    }

    @Test
    fun ballScreenshotAsksCaptureStartsServiceAndShowsTheShot() {
        val app = RuntimeEnvironment.getApplication()
        ShadowSettings.setCanDrawOverlays(true)
        val ball = FloatingController.instance.value
        // The user taps the ball menu's full-screen entry: capture permission is asked first. (The ball lives
        // as long as the process, here across tests: the clock moves on past its tap debounce first.)
        idle(1000)
        ball.menuBinding.btn1.performClick()
        val ask = nextStarted()!!
        assertEquals(MediaProjectionCreateActivity::class.java.name, ask.component?.className)
        val shot = ask.getSerializableExtra("EXTRA_FILE") as File
        val create = Robolectric.buildActivity(MediaProjectionCreateActivity::class.java, ask).setup().get()
        val prompt = shadowOf(create).nextStartedActivityForResult
        assertNotNull("no capture prompt", prompt)
        shadowOf(app).nextStartedActivity // the system's capture prompt itself

        // Allowed: the capture service is started for that file and the prompt screen closes.
        shadowOf(create).receiveResult(prompt.intent, Activity.RESULT_OK, Intent())
        assertTrue(create.isFinishing)
        val start = shadowOf(app).nextStartedService
        assertEquals(MediaProjectionService::class.java.name, start.component?.className)
        assertEquals(2, start.getIntExtra("EXTRA_SERVICE_TYPE", 0))
        assertEquals(shot.canonicalPath, (start.getSerializableExtra("EXTRA_FILE") as File).canonicalPath)
        val service = Robolectric.buildService(MediaProjectionService::class.java, start).create().startCommand(0, 1).get()
        assertNotNull("capture runs without its notification", shadowOf(service).lastForegroundNotification)

        // No projection frames exist here: the screenshot is written as the service writes it, and handed over.
        val pixels = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        shot.outputStream().use { pixels.compress(Bitmap.CompressFormat.PNG, 100, it) }
        CaptureResultDispatcher.deliverResult(shot, 0)
        idle(500)
        val open = shadowOf(app).nextStartedActivity
        assertEquals(ScreenTransActivity::class.java.name, open.component?.className)

        val screen = Robolectric.buildActivity(ScreenTransActivity::class.java, open).setup().get()
        fun shown() = (screen.binding.ivImage.drawable as? BitmapDrawable)?.bitmap
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && (shown() == null || screen.binding.llLoading.visibility != View.GONE)) {
            idle(50)
            Thread.sleep(20)
        }
        val shown = shown()
        assertNotNull("screenshot not shown", shown)
        assertEquals(90, shown!!.width)
        assertEquals(160, shown.height)
        assertEquals(View.GONE, screen.binding.llLoading.visibility)
        screen.binding.ivClose.performClick()
        assertTrue(screen.isFinishing)
    }

}
