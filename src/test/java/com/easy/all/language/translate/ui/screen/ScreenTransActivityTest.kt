package com.easy.all.language.translate.ui.screen

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import app.floating.FloatingController
import app.screen.capture.CaptureResultDispatcher
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import org.junit.After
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
 * The ball's full-screen entry asks for screen capture, starts MediaProjectionService with the screenshot
 * file, and the written screenshot opens ScreenTransActivity, which shows it with its text translated over it.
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

    /** What the screenshot view draws: the rects it covers and the text it writes (one line). */
    private fun drawn(screen: ScreenTransActivity): Pair<List<RectF>, String> {
        val covered = ArrayList<RectF>()
        val canvas = object : Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            override fun drawRect(rect: RectF, paint: Paint) = super.drawRect(rect, paint).also { covered.add(RectF(rect)) }
        }
        screen.binding.ivImage.draw(canvas)
        val text = (0 until shadowOf(canvas).textHistoryCount).joinToString(" ") { shadowOf(canvas).getDrawnTextEvent(it).text }
        return covered to text.replace(Regex("\\s+"), " ").trim()
    }

    @After
    fun forgetPageText() = TextRecognition.setTextForTests(null)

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
        // No served package reads text either: the recognizer is given what the screenshot reads, one block.
        val block = Rect(10, 40, 80, 70)
        TextRecognition.setTextForTests(Text("see you soon", listOf(Text.TextBlock("see you soon", block))))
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

        // Its text is translated (the local server's web engine) and drawn over the block.
        val (covered, written) = drawn(screen)
        assertTrue("block not covered: $covered", covered.contains(RectF(block)))
        assertEquals("[${screen.targetLanguage}] see you soon", written)

        // Swapping the pair on this screen reads the screenshot again and translates it into the new target.
        val source = screen.sourceLanguage
        screen.binding.ivSwap.performClick()
        val again = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < again && drawn(screen).second != "[$source] see you soon") {
            idle(50)
            Thread.sleep(20)
        }
        assertEquals("[$source] see you soon", drawn(screen).second)
        screen.binding.ivClose.performClick()
        assertTrue(screen.isFinishing)
    }

}
