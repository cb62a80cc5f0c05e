/*
 * Checks how the voice dialog reacts to recognizer errors by driving Robolectric's shadow speech
 * recognizer by hand. openVoice goes online, grants the microphone permission and opens the text
 * screen through the main screen's microphone. It returns the screen together with its single
 * voice dialog. Each test then fires ready, partial, final and error callbacks in a fixed order.
 * After each step it reads the dialog's retry view, whether the dialog is showing, the input box
 * and the output.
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
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer

/** Voice input's rules: nothing heard offers a retry; an error after some words hands those words over; other errors close. */
@RunWith(RobolectricTestRunner::class)
class VoiceInputRulesTest {

    companion object {
        lateinit var server: LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /**
     * Builds the bundle a recognizer delivers, with a one-item RESULTS_RECOGNITION list. It serves
     * both partial and final results.
     */
    private fun words(text: String) = Bundle().apply {
        putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text))
    }

    private fun openVoice(): Pair<TextTranslationActivity, VoiceInputDialogFragment> {
        goOnline()
        // The permission is granted before the screen opens, so the microphone click can start
        // listening.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO")
        val screen = TranslateTestHost.openTextScreen(TranslateTestHost.openMain(), R.id.iv_microphone)
        idle(1000)
        // single fails the test unless exactly one voice dialog is in the fragment list.
        return screen to screen.supportFragmentManager.fragments.filterIsInstance<VoiceInputDialogFragment>().single()
    }

    /**
     * The recognizer is looked up at each call, so after a retry or a new dialog it addresses the
     * one created last.
     */
    private fun listening() = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())

    @Test
    fun nothingHeardOffersRetryAndTheRetriedWordsAreTranslated() {
        val (screen, dialog) = openVoice()
        listening().triggerOnReadyForSpeech(Bundle())
        // NO_MATCH with no words heard yet keeps the dialog open and shows retry.
        listening().triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        idle(100)
        val retry = dialog.requireView().findViewById<View>(R.id.tv_retry)
        assertEquals(View.VISIBLE, retry.visibility)
        assertTrue("the dialog stays open", dialog.dialog!!.isShowing)

        retry.performClick()
        listening().triggerOnReadyForSpeech(Bundle())
        idle(100)
        // Once listening is ready again the retry view hides, and the final words then go on to
        // translation.
        assertEquals(View.GONE, retry.visibility)
        listening().triggerOnResults(words("where is the station"))
        idle(200)
        val output = screen.findViewById<TextView>(R.id.tv_output)
        assertTrue("translated: ${output.text}", idleUntil(20) { output.text.endsWith("] where is the station") })
    }

    @Test
    fun anErrorAfterSomeWordsHandsThemOverAndOtherErrorsJustClose() {
        val (screen, dialog) = openVoice()
        listening().triggerOnPartialResults(words("one coffee"))
        // The same NO_MATCH after partial words closes the dialog and puts those words in the
        // input, where they are translated.
        listening().triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        idle(200)
        assertEquals("one coffee", screen.findViewById<TextView>(R.id.et_input).text.toString())
        assertTrue("closed", dialog.dialog?.isShowing != true)
        val output = screen.findViewById<TextView>(R.id.tv_output)
        assertTrue("translated: ${output.text}", idleUntil(20) { output.text.endsWith("] one coffee") })

        // A new voice input that fails on the network closes without touching the text.
        screen.findViewById<View>(R.id.iv_microphone_small).performClick()
        idle(500)
        // last picks the newest voice dialog, since the closed one may still be in the list.
        val again = screen.supportFragmentManager.fragments.filterIsInstance<VoiceInputDialogFragment>().last()
        listening().triggerOnPartialResults(words("two teas"))
        // A network error closes the dialog even though partial words were heard, and the input
        // keeps the earlier "one coffee".
        listening().triggerOnError(SpeechRecognizer.ERROR_NETWORK)
        idle(200)
        assertTrue("closed", again.dialog?.isShowing != true)
        assertEquals("one coffee", screen.findViewById<TextView>(R.id.et_input).text.toString())
    }
}
