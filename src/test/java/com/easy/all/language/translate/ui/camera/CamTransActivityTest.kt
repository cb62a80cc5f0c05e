package com.easy.all.language.translate.ui.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import app.binding.ActivityCamTransBinding
import app.language.LanguageSettings
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.main.MainActivity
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
import java.io.File
import java.time.Duration

/** T4: the camera screen as the Home tab's camera button opens it; a photo picked from the gallery is shown and scanned. */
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

    @Test
    fun galleryPhotoIsShownScannedAndBackToPreviewWhenNoText() {
        val app = RuntimeEnvironment.getApplication()
        val activity = openCameraScreen()
        val binding = activity.binding as ActivityCamTransBinding
        assertEquals(CamTransActivity.DEFAULT_STATE, activity.currentState)

        // The user taps the gallery button and picks a photo.
        binding.picture.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val photo = File(app.cacheDir, "picked.png")
        val bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val before = File(LanguageSettings.cachePath).listFiles()?.size ?: 0
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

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
}
