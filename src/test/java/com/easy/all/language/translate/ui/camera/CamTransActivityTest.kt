package com.easy.all.language.translate.ui.camera

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.media.Image
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.exifinterface.media.ExifInterface
import app.binding.ActivityCamTransBinding
import app.language.LanguageSettings
import app.language.SpeechPlayer
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.main.MainActivity
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/**
 * The camera screen as the Home tab's camera button opens it; a photo picked from the gallery or a shutter
 * picture is shown, its text recognised and translated over it (or its original text, on the original tab), and the
 * translation copied, spoken and shared.
 */
@RunWith(RobolectricTestRunner::class)
class CamTransActivityTest {

    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitFor(timeoutMs: Long, check: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            if (check()) return true
            idle(50)
            Thread.sleep(20)
        }
        return check()
    }

    /** The device is online (a validated network), so no offline-model prompt stands in between. */
    private fun online() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** The Home tab's camera button opens the screen. */
    private fun openCameraScreen(): CamTransActivity {
        online()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1000)
        main.findViewById<View>(R.id.ib_camera).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(CamTransActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(CamTransActivity::class.java, intent).setup().get()
        idle(500)
        return activity
    }

    /** The user taps the gallery button and picks a photo (120 x 80, one colour). */
    private fun pickPhoto(activity: CamTransActivity, color: Int) {
        (activity.binding as ActivityCamTransBinding).picture.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png")
        val bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
    }

    @After
    fun forgetPageText() = TextRecognition.setTextForTests(null)

    /** The text the photo view draws over its blocks. */
    private fun drawnText(view: View): String {
        val canvas = Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        view.draw(canvas)
        return (0 until shadowOf(canvas).textHistoryCount).joinToString(" ") { shadowOf(canvas).getDrawnTextEvent(it).text }
            .replace(Regex("\\s+"), " ").trim()
    }

    @Test
    fun galleryPhotoIsShownScannedAndBackToPreviewWhenNoText() {
        val activity = openCameraScreen()
        val binding = activity.binding as ActivityCamTransBinding
        assertEquals(CamTransActivity.DEFAULT_STATE, activity.currentState)

        val before = File(LanguageSettings.cachePath).listFiles()?.size ?: 0
        pickPhoto(activity, Color.WHITE)

        // The photo is copied into the cache and shown in place of the preview while it is scanned.
        assertTrue("picked photo never shown", waitFor(10_000) { binding.noteImage.visibility == View.VISIBLE })
        assertEquals(activity.STATE_SHOOTING, activity.currentState)
        assertEquals(View.VISIBLE, binding.progressBar.visibility)
        assertTrue((File(LanguageSettings.cachePath).listFiles()?.size ?: 0) > before)

        // Nothing is recognised on a blank photo: the screen returns to the live preview.
        assertTrue("screen never returned to preview",
            waitFor(10_000) { activity.currentState == CamTransActivity.DEFAULT_STATE })
        assertEquals(View.GONE, binding.noteImage.visibility)
        assertEquals(View.VISIBLE, binding.captureButton.visibility)
    }

    @Test
    fun swapExchangesTheLanguagePairAndItsLabels() {
        val activity = openCameraScreen()
        val binding = activity.binding as ActivityCamTransBinding
        val source = LanguageSettings.sourceLanguage
        val target = LanguageSettings.targetLanguage
        val sourceLabel = binding.statusText.text.toString()
        val targetLabel = binding.titleText.text.toString()
        assertNotEquals(sourceLabel, targetLabel)

        binding.ivSwap.performClick()
        idle(500)
        assertEquals(target, LanguageSettings.sourceLanguage)
        assertEquals(source, LanguageSettings.targetLanguage)
        assertEquals(targetLabel, binding.statusText.text.toString())
        assertEquals(sourceLabel, binding.titleText.text.toString())
    }

    @Test
    fun recognisedTextIsTranslatedDrawnOverThePhotoAndCopiedSpokenShared() {
        val app = RuntimeEnvironment.getApplication()
        val activity = openCameraScreen()
        val binding = activity.binding as ActivityCamTransBinding
        // No served package reads text: the recognizer is given what this photo reads, one block.
        val block = Rect(10, 20, 110, 60)
        TextRecognition.setTextForTests(Text("good morning", listOf(Text.TextBlock("good morning", block))))
        pickPhoto(activity, Color.BLACK)

        // The block is translated (the local server's web engine) and the photo with it is the result.
        assertTrue("no result shown", waitFor(15_000) { activity.currentState == activity.STATE_RESULT })
        val expected = "[${LanguageSettings.targetLanguage}] good morning"
        val label = binding.noteImage.getSelectLabel()!!
        assertEquals("good morning", label.sourceText)
        assertEquals(expected, label.targetText)
        assertEquals(View.VISIBLE, binding.noteImage.visibility)
        assertEquals(View.GONE, binding.progressBar.visibility)

        // Drawn: the block's rect on the photo is covered and the translation is written into it.
        val covered = ArrayList<RectF>()
        val canvas = object : Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            override fun drawRect(rect: RectF, paint: Paint) = super.drawRect(rect, paint).also { covered.add(RectF(rect)) }
        }
        binding.noteImage.draw(canvas)
        assertTrue("block not covered: $covered", covered.contains(RectF(block)))
        val written = (0 until shadowOf(canvas).textHistoryCount).joinToString(" ") { shadowOf(canvas).getDrawnTextEvent(it).text }
        assertEquals(expected, written.replace(Regex("\\s+"), " ").trim())

        // The original tab draws the photo's own text into the block; the translation tab draws the translation again.
        binding.tvOrg.performClick()
        assertEquals("good morning", drawnText(binding.noteImage))
        binding.tvTrans.performClick()
        assertEquals(expected, drawnText(binding.noteImage))

        // Copy puts the translation on the clipboard.
        assertTrue("result buttons hidden", binding.ivCopy.isShown && binding.ivVoice.isShown && binding.ivShare.isShown)
        binding.ivCopy.performClick()
        idle(200)
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        assertEquals(expected, clip!!.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.toast_copied), ShadowToast.getTextOfLatestToast())

        // The speaker reads it aloud once the engine is ready.
        binding.ivVoice.performClick()
        val tts = SpeechPlayer.tts!!
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        idle(200)
        assertEquals(expected, shadowOf(tts).lastSpokenText)

        // Share offers it to other apps.
        binding.ivShare.performClick()
        var chooser: Intent? = null
        assertTrue("nothing shared", waitFor(5_000) {
            chooser = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
            chooser != null
        })
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(expected, send.getStringExtra(Intent.EXTRA_TEXT))

        // Swapping the languages while the result shows reads and translates the photo again, into the new target.
        val source = LanguageSettings.sourceLanguage
        binding.ivSwap.performClick()
        assertTrue("not translated again", waitFor(15_000) {
            activity.currentState == activity.STATE_RESULT && binding.noteImage.getSelectLabel()?.targetText == "[$source] good morning"
        })
    }

    /** The still-capture reader's picture: one JPEG plane holding the file's bytes. */
    private class JpegImage(private val bytes: ByteArray) : Image() {
        override fun getFormat() = ImageFormat.JPEG
        override fun getWidth() = 0
        override fun getHeight() = 0
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Plane> = arrayOf(object : Plane() {
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
        })
        override fun close() {}
    }

    @Test
    fun shutterPictureIsSavedTurnedUprightAndTranslated() {
        val app = RuntimeEnvironment.getApplication()
        val activity = openCameraScreen()
        // Robolectric's camera gives no frames: the JPEG the still reader would hold is made here, taken sideways
        // (EXIF orientation 6), and handed on as the reader's listener hands it (saveImageCoroutine -> saveImage).
        val jpeg = File(app.cacheDir, "still.jpg")
        Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
            .let { b -> jpeg.outputStream().use { b.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        ExifInterface(jpeg).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "6"); saveAttributes() }
        TextRecognition.setTextForTests(Text("thank you", listOf(Text.TextBlock("thank you", Rect(5, 5, 75, 40)))))
        Thread { runBlocking { activity.saveImage(JpegImage(jpeg.readBytes()), activity.photoFile!!) } }.start()

        // The picture is written to the screen's photo file, turned upright, recognised, translated and shown.
        assertTrue("no result shown", waitFor(15_000) { activity.currentState == activity.STATE_RESULT })
        assertTrue(activity.photoFile!!.length() > 0)
        assertEquals(80, activity.resultBitmap!!.width)
        assertEquals(120, activity.resultBitmap!!.height)
        assertEquals("[${LanguageSettings.targetLanguage}] thank you", activity.binding.noteImage.getSelectLabel()!!.targetText)
        // Shown over the preview's place, as a picked photo is.
        assertEquals(View.VISIBLE, activity.binding.noteImage.visibility)
    }
}
