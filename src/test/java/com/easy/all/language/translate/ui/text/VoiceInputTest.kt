/*
 * Follows the main screen's microphone into voice input on the text screen and checks that speech
 * reaches translation. The test grants RECORD_AUDIO, opens the screen, and finds the voice dialog
 * and the latest shadow recognizer. It then fires the recognizer's callbacks itself in order:
 * ready, a partial result, then the final result. Partial text shows only in the dialog, while the
 * final text fills the input, is translated and closes the dialog.
 */
package com.easy.all.language.translate.ui.text

import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.TextView
import app.dialog3.VoiceInputDialogFragment
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.text.TranslateTestHost.goOnline
import com.easy.all.language.translate.ui.text.TranslateTestHost.idle
import com.easy.all.language.translate.ui.text.TranslateTestHost.idleUntil
import localserver.LocalServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer

/** The main screen's centre microphone opens voice input on the text screen; what is said is translated. */
@RunWith(RobolectricTestRunner::class)
class VoiceInputTest {

    companion object {
        lateinit var server: LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /**
     * Builds a one-item RESULTS_RECOGNITION bundle, used for both the partial and the final
     * callback.
     */
    private fun results(text: String) = Bundle().apply {
        putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text))
    }

    @Test
    fun spokenTextFillsTheInputAndIsTranslated() {
        goOnline()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO")
        val screen = TranslateTestHost.openTextScreen(TranslateTestHost.openMain(), R.id.iv_microphone)
        // One second of looper time lets the voice dialog open and listening start on the new
        // screen.
        idle(1000)

        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<VoiceInputDialogFragment>().firstOrNull()
        assertNotNull("the voice dialog is open", dialog)
        val recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        assertNotNull("listening started", recognizer)
        val shadow = shadowOf(recognizer)
        // The recognizer intent must ask for partial results, which the next steps feed in.
        assertTrue(shadow.lastRecognizerIntent.getBooleanExtra("android.speech.extra.PARTIAL_RESULTS", false))

        shadow.triggerOnReadyForSpeech(Bundle())
        shadow.triggerOnPartialResults(results("good"))
        idle(100)
        // A partial result is shown in the dialog with "..." appended, so "good" reads "good...".
        assertEquals("good...", dialog!!.requireView().findViewById<TextView>(R.id.tv_spoken).text.toString())

        shadow.triggerOnResults(results("good night"))
        idle(200)
        // The final result replaces the partial one in the input box.
        assertEquals("good night", screen.findViewById<TextView>(R.id.et_input).text.toString())
        val output = screen.findViewById<TextView>(R.id.tv_output)
        assertTrue("a translation arrives", idleUntil(20) { output.text.isNotEmpty() })
        assertTrue("shown: ${output.text}", output.text.toString().endsWith("] good night"))
        // No voice dialog may still be visible once the final words have been handed over.
        assertTrue("the dialog closed", screen.supportFragmentManager.fragments.none { it is VoiceInputDialogFragment && it.isVisible })
    }
}
