/*
 * Two Robolectric tests of the conversation screen, sharing a local server that is started before
 * the class and stopped after it. The first grants the microphone permission, taps the start
 * side's mic and feeds a result to Robolectric's shadow speech recognizer. It then waits for the
 * output to change from the spoken text to the server's translation, tagged with the target code.
 * The second taps swap to hide the expanded panel, builds the screen again to check that the
 * hidden state is kept, and then swaps back on the first screen.
 */
package com.easy.all.language.translate.ui.chat

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.TextView
import app.language.LanguageSettings
import com.easy.all.language.translate.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import com.easy.all.language.translate.ui.ChatDocsTestHost.goOnline
import com.easy.all.language.translate.ui.ChatDocsTestHost.idleUntil
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer

/** One spoken turn on the conversation screen is translated onto the other side. */
@RunWith(RobolectricTestRunner::class)
class ChatTransActivityTest {

    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    @Test
    fun spokenTurnOnTheStartSideIsTranslatedOntoTheEndSide() {
        val app = RuntimeEnvironment.getApplication()
        goOnline()
        // Granted on the shadow application so the mic tap can start listening without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        LanguageSettings.setSourceLanguage("en")
        LanguageSettings.setTargetLanguage("fr")
        // The intent the home tab builds (HomeActionHandler 5).
        val intent = Intent(app, ChatTransActivity::class.java)
            .putExtra("from_type", "HOME").putExtra("KEY_MAIN_TAB", true)
        val activity = Robolectric.buildActivity(ChatTransActivity::class.java, intent).setup().get()
        idleUntil(1) { false }

        // The start side's mic: voice input listens in the source language.
        activity.findViewById<View>(R.id.iv_speak_start).performClick()
        // Until the mic tap has created a recognizer, getLatestSpeechRecognizer returns null, so
        // the wait keys on that.
        idleUntil(5) { ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null }
        val recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        // Delivers a final result to the recognizer's listener, with "good morning" as its only
        // candidate.
        shadowOf(recognizer).triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("good morning"))
        })

        val output = activity.findViewById<TextView>(R.id.tv_output)
        // The spoken text shows first; the translation replaces it.
        idleUntil(20) { output.text.startsWith("[") }
        assertEquals("good morning", activity.getInputText())
        // The web engine's answer from the local server: "[<target code>] <text>".
        assertEquals("[fr] good morning", output.text.toString())
    }

    @Test
    fun swapSwitchesBetweenOneSideAndFaceToFaceAndIsKept() {
        val app = RuntimeEnvironment.getApplication()
        // No network setup or KEY_MAIN_TAB extra here, because only the layout mode is checked.
        val intent = Intent(app, ChatTransActivity::class.java).putExtra("from_type", "HOME")
        val activity = Robolectric.buildActivity(ChatTransActivity::class.java, intent).setup().get()
        val content = activity.findViewById<View>(R.id.expand_content)
        assertEquals(View.VISIBLE, content.visibility)

        activity.findViewById<View>(R.id.iv_swap).performClick()
        assertEquals(View.GONE, content.visibility)
        // The mode is stored: the screen opened again keeps it.
        val again = Robolectric.buildActivity(ChatTransActivity::class.java, intent).setup().get()
        assertEquals(View.GONE, again.findViewById<View>(R.id.expand_content).visibility)

        idleUntil(1) { false }
        // The second swap, on the first screen, must bring the panel back.
        activity.findViewById<View>(R.id.iv_swap).performClick()
        assertEquals(View.VISIBLE, content.visibility)
    }
}
