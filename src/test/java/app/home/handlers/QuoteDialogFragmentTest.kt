/*
 * Opens the daily quote from the Settings tab's vJj row on ConsentFragment and waits until
 * QuoteDialogFragment has a binding. Its title must appear as a saying in the local server's
 * quotes.json. The dialog root is then laid out at 1080x1920 and share is tapped, which must write
 * quote.jpg to the external cache and start an ACTION_SEND intent, either directly or wrapped in a
 * chooser.
 */
package app.home.handlers

import android.content.Intent
import android.os.Looper
import android.view.View
import com.easy.all.language.translate.ui.main.MainActivity
import java.io.File
import java.time.Duration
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

/** The daily quote (Settings tab -> quote row): the day's saying from the server in the quote dialog, shared as an image. */
@RunWith(RobolectricTestRunner::class)
class QuoteDialogFragmentTest {

    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /**
     * Runs up to 200 rounds of 50 ms looper time plus a 20 ms sleep, about 10 s of looper time. It
     * throws with what in the message if check never passes.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun dailyQuoteIsShownAndSharedAsImage() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.binding.vSettings.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = main.supportFragmentManager.fragments.filterIsInstance<app.settings.ConsentFragment>().single()
        settings.binding.vJj.performClick()

        // Declared as a var so the lambda can store the dialog it finds. The check uses
        // bindingOrNull because the fragment can exist before its view does.
        var dialog: QuoteDialogFragment? = null
        waitFor("the quote dialog") {
            dialog = main.supportFragmentManager.fragments.filterIsInstance<QuoteDialogFragment>().firstOrNull()
            dialog?.bindingOrNull != null
        }
        val quote = dialog!!.binding
        // The path is resolved against the test run's working directory. The match requires the
        // exact "saying": "..." spacing used in the file.
        val sayings = File("stubs/localserver/data/quotes.json").readText()
        val shown = quote.title.text.toString()
        assertTrue(shown, shown.isNotEmpty() && sayings.contains("\"saying\": \"$shown\""))
        // In this dialog the author line stays hidden.
        assertEquals(View.GONE, quote.author.visibility)

        // Share draws the card into quote.jpg and hands it to a share intent.
        quote.root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // The card is measured and laid out so it has a real size to draw into the image.
        quote.root.layout(0, 0, 1080, 1920)
        quote.btnShare.performClick()
        // The share may be started from the activity or from the application context, so both
        // shadows are tried.
        val started = shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertNotNull(started)
        val file = File(app.externalCacheDir, "quote.jpg")
        assertTrue(file.length() > 0)
        // A chooser carries the actual send intent in EXTRA_INTENT; otherwise the started intent
        // is the send itself.
        val send = if (started.action == Intent.ACTION_CHOOSER) started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else started
        assertEquals(Intent.ACTION_SEND, send.action)
    }
}
