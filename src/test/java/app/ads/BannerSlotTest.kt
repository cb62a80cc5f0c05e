/*
 * Drives the real start screen under Robolectric until MainActivity is asked for, then opens the
 * history screen and polls its banner slot until an ad shows and is then replaced. Finally it
 * presses back and checks the quit dialog for a native ad. One local server serves the whole
 * class, and idle is the shared wait used for every step.
 */
package app.ads

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.camera.MiscClickAction
import app.home.handlers.QuitDialog
import app.history.ui.contentFrame
import com.easy.all.language.translate.ui.history.HistoryActivity
import com.easy.all.language.translate.ui.main.MainActivity
import com.easy.all.language.translate.ui.start.StartActivity
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A screen's banner slot (History, His_banner) shows a banner from the ad chain and gets a new one on the controller's 20 s timer; the quit dialog shows a native ad. */
@RunWith(RobolectricTestRunner::class)
class BannerSlotTest {

    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /**
     * True when any TextView in the tree has text starting with "Ad".
     */
    private fun hasAd(view: View?): Boolean = when (view) {
        is TextView -> view.text.startsWith("Ad")
        is ViewGroup -> (0 until view.childCount).any { hasAd(view.getChildAt(it)) }
        else -> false
    }

    /**
     * Checks the condition before each step, so one already met costs no time; 600 rounds of 100
     * ms give about 60 s of looper time, room for several 20 s refreshes, and the last check
     * decides the result.
     */
    private fun idle(done: () -> Boolean): Boolean {
        for (i in 0 until 600) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return done()
    }

    @Test
    fun bannerSlotShowsAdAndRefreshesIt() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, StartActivity::class.java)
        val start: Activity = Robolectric.buildActivity(StartActivity::class.java, launch).setup().get()
        var mainIntent: Intent? = null
        idle {
            // Any showing dialog is dismissed each round, whatever it shows, so nothing stays on
            // top of the start flow.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.dismiss()
            val next = shadowOf(start).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            if (next?.component?.className == MainActivity::class.java.name) mainIntent = next
            mainIntent != null
        }
        assertNotNull(mainIntent)
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()

        // The intent the Settings tab's history row builds.
        val intent = Intent(app, HistoryActivity::class.java)
        MiscClickAction(22).invoke(intent)
        val slot = Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().get().binding.contentFrame
        assertTrue("no banner in the slot", idle { hasAd(slot) })
        // The first child holding an ad is kept so that its replacement can be told apart from it.
        val first = (0 until slot.childCount).map { slot.getChildAt(it) }.first { hasAd(it) }
        // Refreshed means an ad is still in the slot while the first banner view has been taken
        // out of it.
        assertTrue("the banner was not refreshed", idle { hasAd(slot) && first.parent !== slot })

        // Back on the main screen: the quit dialog's native slot shows an ad.
        main.onBackPressed()
        // Looked up again on each poll, since the dialog is added only after the back press is
        // handled.
        val quit = { main.supportFragmentManager.fragments.filterIsInstance<QuitDialog>().firstOrNull() }
        assertTrue("no native ad in the quit dialog", idle { quit()?.getAdContainer()?.let { hasAd(it) } == true })
    }
}
