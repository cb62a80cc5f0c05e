/*
 * Drives the popup screen the way the system's text-selection menu would, against this class's
 * local server. The test resolves a PROCESS_TEXT intent through the package manager, builds the
 * activity from it and waits for the translation. It then copies the translation and swaps the
 * languages. Every step uses the same popup instance, so each check depends on the state the step
 * before it left. The swap check expects the copied translation to have become the new input.
 */
package com.easy.all.language.translate.ui.text

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** "Translate" in another app's text-selection menu opens the popup card with the translation; swap and copy. */
@RunWith(RobolectricTestRunner::class)
class PopupTransActivityTest {

    /**
     * One local server serves every test in the class: it starts before the first test and stops
     * after the last. Reading server before startServer has run throws, because the field is
     * lateinit.
     */
    companion object {
        lateinit var server: LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    @Test
    fun selectedTextIsTranslatedInThePopupThenSwappedAndCopied() {
        goOnline()
        val app = RuntimeEnvironment.getApplication()
        // The system's menu entry: PROCESS_TEXT with the selected text, resolved through the manifest.
        val intent = Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").setPackage(app.packageName)
            .putExtra(Intent.EXTRA_PROCESS_TEXT, "thank you")
        // Only activities of this package are queried, so single fails the test if none or more
        // than one answers the text-selection intent.
        val found = app.packageManager.queryIntentActivities(intent, 0)
        assertEquals(PopupTransActivity::class.java.name, found.single().activityInfo.name)
        // Naming the resolved class makes the intent explicit before the activity is built from
        // it.
        intent.setClassName(app, found[0].activityInfo.name)
        val popup = Robolectric.buildActivity(PopupTransActivity::class.java, intent).setup().get()

        val result = popup.findViewById<TextView>(R.id.tv_native_text)
        // idleUntil polls for up to 20 seconds of wall time and runs the main looper 100 ms per
        // round. It also waits for loading to end, so a half-finished request is not read.
        assertTrue("a translation arrives", idleUntil(20) { result.text.isNotEmpty() && !popup.loading })
        assertTrue("shown: ${result.text}", result.text.toString().endsWith("] thank you"))
        assertEquals(View.VISIBLE, popup.findViewById<View>(R.id.iv_dst_copy).visibility)
        val translated = result.text.toString()

        // Copy puts the translation on the clipboard.
        popup.findViewById<View>(R.id.iv_dst_copy).performClick()
        idle(200)
        val clip = (popup.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        // primaryClip is null when nothing was copied, and the !! then fails the test.
        assertEquals(translated, clip!!.getItemAt(0).text.toString())

        // Swap exchanges the languages and the texts, then translates the new input the other way.
        val src = popup.srcLang
        val dst = popup.dstLang
        val srcLabel = popup.findViewById<TextView>(R.id.tv_src).text.toString()
        popup.findViewById<View>(R.id.iv_swap).performClick()
        idle(100)
        assertEquals(dst, popup.srcLang)
        assertEquals(src, popup.dstLang)
        assertEquals(srcLabel, popup.findViewById<TextView>(R.id.tv_dst).text.toString())
        // After the swap the input box holds the earlier translation, not the original selected
        // text.
        assertEquals(translated, popup.findViewById<TextView>(R.id.et_input).text.toString())
        assertTrue("the swapped text is translated", idleUntil(20) { result.text.toString() != "thank you" && !popup.loading })
        // The swapped request translates the earlier result. If the first translation read "[xx]
        // thank you", the new one must end with "] [xx] thank you".
        assertTrue("shown: ${result.text}", result.text.toString().endsWith("] $translated"))
    }
}
