/*
 * Follows the Home tab's path into the text screen from start to finish: open the main screen,
 * click the text box, type, and tap translate. It then checks the shown result, its history row,
 * the clipboard, speech and the reset to an empty box. All steps share one screen instance and
 * build on what the step before left, so their order matters. The history, copy and speech checks
 * all compare against the output text read once the translation arrived.
 */
package com.easy.all.language.translate.ui.text

import android.content.ClipboardManager
import android.content.Context
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import app.language.SpeechPlayer
import com.easy.all.language.translate.R
import com.easy.all.language.translate.db.DatabaseDB
import com.easy.all.language.translate.ui.text.TranslateTestHost.goOnline
import com.easy.all.language.translate.ui.text.TranslateTestHost.idle
import com.easy.all.language.translate.ui.text.TranslateTestHost.idleUntil
import com.easy.all.language.translate.ui.text.TranslateTestHost.onIo
import localserver.LocalServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Home tab's text box opens the text screen; typed text is translated, shown, kept in history, copied, spoken. */
@RunWith(RobolectricTestRunner::class)
class TextTranslationActivityTest {

    companion object {
        lateinit var server: LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    @Test
    fun typedTextIsTranslatedShownKeptInHistoryCopiedAndSpoken() {
        goOnline()
        // openTextScreen clicks the text box on the main screen and builds the text activity from
        // the intent that click started.
        val screen = TranslateTestHost.openTextScreen(TranslateTestHost.openMain(), R.id.v_et_bg)
        idle(500)
        screen.findViewById<TextView>(R.id.et_input).setText("good morning")
        idle(200)
        // Only one of the two translate buttons is visible at a time. first picks the visible one
        // and throws if neither is.
        listOf(R.id.tv_big_translate, R.id.tv_translate).map { screen.findViewById<View>(it) }
            .first { it.visibility == View.VISIBLE }.performClick()

        val output = screen.findViewById<TextView>(R.id.tv_output)
        // Waits up to 20 seconds of wall time, advancing the main looper while the request runs.
        assertTrue("a translation arrives", idleUntil(20) { output.text.isNotEmpty() })
        // The result must end with "] " followed by the typed text, so "good morning" has to come
        // back as a line ending in "] good morning".
        assertTrue("shown: ${output.text}", output.text.toString().endsWith("] good morning"))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_new_translate).visibility)

        // The result is kept in the history table under the screen's language pair.
        val row = onIo { DatabaseDB.getInstance().historyDao().findHistory("good morning", screen.fromLang, screen.toLang) }
        assertNotNull("history row", row)
        assertEquals(output.text.toString(), row!!.resultText)

        // Copy puts the translation on the clipboard.
        screen.findViewById<View>(R.id.iv_dst_copy).performClick()
        idle(200)
        val clip = (screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        // The clipboard must hold exactly the shown output. A missing clip makes the !! fail the
        // test.
        assertEquals(output.text.toString(), clip!!.getItemAt(0).text.toString())

        // The speaker reads the translation aloud once the engine is ready.
        screen.findViewById<View>(R.id.iv_dst_voice).performClick()
        // The speech engine is read after the click, so the click is what must have created it.
        val tts = SpeechPlayer.tts
        assertNotNull("a speech engine", tts)
        // The test fires the engine's init callback with SUCCESS itself, and the text is spoken
        // only after that.
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        idle(200)
        assertEquals(output.text.toString(), shadowOf(tts).lastSpokenText)

        // New translation leaves an empty box, without the result's button or hint.
        screen.findViewById<View>(R.id.ll_new_translate).performClick()
        idle(200)
        // The reset empties the input box, and both the new-translation button and the hint
        // disappear.
        assertEquals("", screen.findViewById<TextView>(R.id.et_input).text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_new_translate).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layout_hint).visibility)
    }
}
