/*
 * Drives the update check through the app's screens against a local server started once for the
 * class. Its data is a copy of stubs/localserver/data with update_method switched from 0 to 2 in
 * config.json, and its latest version is raised to 10106010. One test taps the About screen's
 * check and follows the prompt to the store listing. The other goes through the launch to
 * MainActivity and checks that a version the user backed out of is not offered again.
 */
package app.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.easy.all.language.translate.R
import app.support.KvStore
import com.easy.all.language.translate.ui.main.AboutActivity
import com.easy.all.language.translate.ui.main.MainActivity
import com.easy.all.language.translate.ui.start.StartActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.time.Duration

/** "check for update" on the About screen asks versionCheck and offers the newer version in the app's own dialog. */
@RunWith(RobolectricTestRunner::class)
class UpdateHelperTest {
    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() {
            // The server's data, with the newer version offered through the app's own dialog (update_method 2).
            val data = Files.createTempDirectory("update-data").toFile()
            // Copied so the replace below edits a temporary file, not the shared data.
            File("stubs/localserver/data").copyRecursively(data)
            val config = File(data, "config.json")
            // A plain text replace, so it only changes the file if config.json holds exactly
            // "update_method": 0 with that spacing.
            config.writeText(config.readText().replace("\"update_method\": 0", "\"update_method\": 2"))
            System.setProperty("localserver.data", data.path)
            // Cleared in finally, whether or not the start succeeds, so later test classes in this
            // JVM don't get this copy.
            try { server = localserver.LocalServer.startForApp() } finally { System.clearProperty("localserver.data") }
            server.setLatestVersion(10106010L)
        }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /**
     * Advances the main looper by the given seconds in 100 ms steps without any wall-clock wait;
     * idleUntil below also sleeps, for work done off the main thread.
     */
    private fun idle(seconds: Int) {
        repeat(seconds * 10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    /**
     * Returns at the first true check or at the deadline without failing, so callers assert
     * afterwards. idleUntil(n) { false } simply waits n seconds.
     */
    private fun idleUntil(seconds: Int, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun manualCheckOffersTheNewerVersion() {
        val app = RuntimeEnvironment.getApplication()
        val about = Robolectric.buildActivity(AboutActivity::class.java, Intent(app, AboutActivity::class.java)).setup().get()
        about.findViewById<View>(R.id.tvUpdate).performClick()
        var prompt: UpdatePromptDialogFragment? = null
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s until the About screen's fragment manager holds the prompt.
        while (prompt == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            prompt = about.supportFragmentManager.fragments.filterIsInstance<UpdatePromptDialogFragment>().firstOrNull()
        }
        assertNotNull("no update prompt shown", prompt)
        val root = prompt!!.requireView()
        assertEquals("Bug fixes and improvements.", root.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals("V1.6.9", root.findViewById<TextView>(R.id.tv_version).text.toString())
        // "Update" without a download link opens the app's store listing.
        root.findViewById<View>(R.id.tv_update).performClick()
        val started = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started?.action)
        // The listing URL is built from the app's package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.packageName, started?.dataString)
    }

    @Test
    fun autoCheckAtStartOffersOnceAndRespectsAnIgnore() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val start = Robolectric.buildActivity(StartActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)).setup().get()
        // About 15 s of looper time in 1 s steps, dismissing any dialog shown, so the start screen
        // can finish and launch MainActivity.
        repeat(15) {
            idle(1)
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.dismiss() // the user closes the open ad
        }
        // The started activity may be recorded on the activity or on the application, so both are
        // checked.
        val next = shadowOf(start).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        var prompt: UpdatePromptDialogFragment? = null
        idleUntil(10) { prompt = main.supportFragmentManager.fragments.filterIsInstance<UpdatePromptDialogFragment>().firstOrNull(); prompt != null }
        assertNotNull("the start's automatic check offered nothing", prompt)
        // The user backs out of the prompt: that version counts as ignored once.
        prompt!!.dialog!!.cancel()
        idle(1)
        assertEquals(1, KvStore.getInt("KEY_IGNORE_VERSION_10106010", 0))
        // A day later the automatic check runs again but no longer offers the ignored version.
        KvStore.putValue(System.currentTimeMillis() - 86_400_001L, "lkwnalt;n")
        // The time stored above is 86,400,001 ms ago, one millisecond past a full day;
        // update(true) is then called directly rather than through the start screen.
        UpdateHelper.update(true)
        idleUntil(3) { false }
        // Only an added prompt whose dialog is showing counts, so a removed fragment left in the
        // list does not fail the check.
        assertEquals(null, main.supportFragmentManager.fragments.filterIsInstance<UpdatePromptDialogFragment>().firstOrNull { it.isAdded && it.dialog?.isShowing == true })
    }
}
