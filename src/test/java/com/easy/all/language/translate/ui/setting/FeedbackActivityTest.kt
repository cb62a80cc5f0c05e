/*
 * Robolectric tests that drive FeedbackActivity through its real views, against a LocalServer that
 * stands in for the backend and stores each feedback it receives as a file. The first test types
 * text, taps submit twice and checks the toast after each tap, then checks that the screen
 * finishes and that one more file appears on the server. The second test fills the first image
 * slot through the picker result and checks how the form reacts. Both tests wait with idleUntil,
 * which runs the main looper while background work completes.
 */
package com.easy.all.language.translate.ui.setting

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.easy.all.language.translate.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The feedback form checks the email, sends the text to the server, thanks the user and closes. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    /**
     * One server serves the whole class: it starts before the first test and stops after the last,
     * so files from earlier tests can stay in its feedback directory.
     */
    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /**
     * Advances the main looper 100 ms at a time, with a 20 ms real sleep, until done() is true or
     * the wall-clock deadline passes. With { false } it always runs to the deadline, and the
     * looper clock moves much further than the wall time waited.
     */
    private fun idleUntil(seconds: Int, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun feedbackIsCheckedSentAndTheScreenCloses() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java, Intent(app, FeedbackActivity::class.java)).setup().get()
        val submit = screen.findViewById<View>(R.id.tv_submit)
        // With both fields empty, submit starts disabled.
        assertTrue(!submit.isEnabled)
        screen.findViewById<EditText>(R.id.et_title).setText("not-an-email")
        screen.findViewById<EditText>(R.id.et_comment).setText("Offline French would help")
        // The button is enabled by content alone, so a title that is not an email still enables it
        // and the email check happens on tap.
        assertTrue(submit.isEnabled)
        // This is the baseline count; listFiles() returns null for a missing directory, which
        // counts as 0.
        val before = server.feedbackDir().listFiles()?.size ?: 0
        submit.performClick()
        idleUntil(1) { false }
        // The rejected title gives the toast under that raw resource id, and the count check below
        // proves that no file was sent for it.
        assertEquals(screen.getString(2131952219), ShadowToast.getTextOfLatestToast())
        Thread.sleep(600) // the submit button ignores a second tap within 500 ms
        screen.findViewById<EditText>(R.id.et_title).setText("user@example.com")
        submit.performClick()
        // Finishing is the screen's sign that the send completed, so the wait ends there or after
        // 10 s.
        idleUntil(10) { screen.isFinishing }
        assertTrue("the screen did not close after sending", screen.isFinishing)
        assertEquals(screen.getString(R.string.toast_thanks_feedback), ShadowToast.getTextOfLatestToast())
        val sent = server.feedbackDir().listFiles()!!.toList()
        assertEquals(before + 1, sent.size)
        // Older files may remain from earlier tests, so the newest by modification time is taken
        // as the one just sent.
        val body = sent.maxByOrNull { it.lastModified() }!!.readText()
        assertTrue(body, body.contains("user@example.com") && body.contains("Offline French would help"))
    }

    /** An empty image slot opens the image picker; the picked image shows its delete icon and the next slot. */
    @Test
    fun emptyImageSlotOpensThePicker() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java, Intent(app, FeedbackActivity::class.java)).setup().get()
        // An empty slot hides its delete icon.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.iv_delete_1).visibility)
        screen.findViewById<View>(R.id.cl_image_1).performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker?.intent?.action)
        assertEquals("image/*", picker!!.intent.type)
        // The URI names no real file, yet the slot still counts as filled.
        shadowOf(screen).receiveResult(picker.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.parse("file:///nowhere/shot.png")))
        idleUntil(1) { false }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.iv_delete_1).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.cl_image_2).visibility)
        // The counter reads picked images over the three slots.
        assertEquals("1/3", screen.findViewById<android.widget.TextView>(R.id.tv_count).text.toString())
    }
}
