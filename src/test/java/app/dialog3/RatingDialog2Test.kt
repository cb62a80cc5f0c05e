/*
 * Opens MainActivity against a local server shared by the class and drives RatingDialog2 from
 * stars to a feedback file. If the main screen has not shown the dialog by itself,
 * PromoController.maybeShowDailyDialog is called. That way the test doesn't depend on when the
 * daily dialog is due. Success is read from the server's feedback folder, not from the dialog.
 */
package app.dialog3

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.support.PromoController
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.main.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The daily rating dialog on the main screen; fewer than five stars opens the feedback box, whose text reaches the server. */
@RunWith(RobolectricTestRunner::class)
class RatingDialog2Test {
    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /**
     * Waits up to the given seconds, running 100 ms of looper time and sleeping 20 ms per turn; it
     * never fails by itself.
     */
    private fun idleUntil(seconds: Int, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun lowRatingSendsFeedback() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        idleUntil(2) { false }
        fun dialog() = main.supportFragmentManager.fragments.filterIsInstance<RatingDialog2>().firstOrNull()
        if (dialog() == null) PromoController.maybeShowDailyDialog(main)
        idleUntil(3) { dialog()?.view != null }
        val shown = dialog()!!
        // The feedback box and its Send button wait for a low rating.
        assertTrue(!shown.binding.btnSend.isShown && !shown.binding.edtFeedback.isShown)
        // Three stars and the stars' confirm, then text in the feedback box and its send button.
        shown.getRatingBinding().ratingBar.rating = 3f
        shown.getRatingBinding().btnConfirm.performClick()
        idleUntil(2) { false }
        // After the confirm with three stars, both the box and Send are shown.
        assertTrue(shown.binding.btnSend.isShown && shown.binding.edtFeedback.isShown)
        // Counted before sending, so the wait below looks for one new file even if earlier tests
        // left some.
        val before = server.feedbackDir().listFiles()?.size ?: 0
        shown.requireView().findViewById<EditText>(R.id.feedback_input).setText("The voice is too quiet")
        shown.binding.btnSend.performClick()
        idleUntil(10) { (server.feedbackDir().listFiles()?.size ?: 0) > before }
        // The newest file by modification time is taken as this send's.
        val sent = server.feedbackDir().listFiles()?.maxByOrNull { it.lastModified() }
        assertNotNull("no feedback reached the server", sent)
        assertTrue(sent!!.readText().contains("The voice is too quiet"))
        // After sending, the dialog is expected to remove itself within about 2 s.
        idleUntil(2) { dialog() == null }
        assertEquals(null, dialog())
    }
}
