/*
 * Runs the real start screen under Robolectric against a local server that is started once for the
 * whole class, pumping the main looper until MainActivity is asked for. Both tests go through
 * runStart, which records the first ad text it meets, whether that ad is in a dialog or in a
 * separate open-ad activity. adText finds that text by walking the view tree. The paying-user test
 * must store its user level before it calls runStart.
 */
package app.ads

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads2.AdapterFactory
import app.support.KvStore
import com.easy.all.language.translate.ad.custom.CustomSplashAdapter2
import com.easy.all.language.translate.ad.StartOpenAdActivity
import com.easy.all.language.translate.ui.main.MainActivity
import com.easy.all.language.translate.ui.start.StartActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The start screen shows the open ad (from the ad server's placement config) before the app, and loads the splash placement with it; paying users get none. */
@RunWith(RobolectricTestRunner::class)
class AdManagerTest {

    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /**
     * Searches depth-first and returns the first TextView text that starts with "Ad", so a layout
     * holding "Skip" and then "Ad" yields "Ad"; it returns null when nothing matches.
     */
    private fun adText(view: View?): String? = when (view) {
        is TextView -> view.text.toString().takeIf { it.startsWith("Ad") }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { adText(view.getChildAt(it)) }
        else -> null
    }

    /** Runs the start screen until it opens MainActivity; returns what ad the user saw on the way (or null). */
    private fun runStart(): Pair<String?, Intent?> {
        val app = RuntimeEnvironment.getApplication()
        // Granted before the activity is built, so the start flow finds the permission already
        // held.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, StartActivity::class.java)
        val start: Activity = Robolectric.buildActivity(StartActivity::class.java, launch).setup().get()
        var seen: String? = null
        var main: Intent? = null
        // Runs up to 300 rounds of 100 ms of looper time, about 30 s in all, and the short real
        // sleep gives background threads time to answer.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            val dialog: Dialog? = ShadowDialog.getLatestDialog()
            // Only the first ad is recorded, and a showing dialog with no ad text is left open.
            if (dialog != null && dialog.isShowing && seen == null) {
                seen = adText(dialog.window?.decorView)
                if (seen != null) dialog.dismiss()
            }
            // Each call takes the intent off the queue, so a started activity is seen in one round
            // only.
            val next = shadowOf(start).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            if (next?.component?.className == StartOpenAdActivity::class.java.name && seen == null) {
                val ad = Robolectric.buildActivity(StartOpenAdActivity::class.java, next).setup().get()
                // An open-ad activity counts as seen even without ad text, recorded by its class
                // name.
                seen = adText(ad.window.decorView) ?: "StartOpenAdActivity"
                ad.finish()
            }
            // If MainActivity is never started, main stays null and the assertion on it fails.
            if (next?.component?.className == MainActivity::class.java.name) { main = next; break }
        }
        return seen to main
    }

    @Test
    fun startShowsOpenAdThenTheApp() {
        val (ad, main) = runStart()
        assertNotNull("no open ad shown at start", ad)
        assertNotNull("MainActivity not opened after the ad", main)
        // The splash placement loads with the open ad: its TradPlus custom adapter finds the placement's loader and gets its bid answered.
        val splashBid = "C2S bid of ${CustomSplashAdapter2::class.java.name}: "
        // Polls up to 100 rounds, about 10 s of looper time, for a TradPlus log line that starts
        // with the splash adapter's bid prefix.
        assertTrue("the splash placement did not load", (0 until 100).any {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            ShadowLog.getLogsForTag("TradPlus").any { it.msg.startsWith(splashBid) }
        })
        AdManager.releaseAds()
        // Releasing the ads must leave the splash placement's loader not ready.
        assertFalse("the splash placement still loads after the release", AdapterFactory.instance.get("IAD_PUB_1004547").ready)
    }

    @Test
    fun payingUserStartsWithoutAds() {
        KvStore.init(RuntimeEnvironment.getApplication())
        // Stored before runStart so the start flow already reads this level.
        KvStore.putValue(1, "USER_LEVEL")
        val (ad, main) = runStart()
        assertNull(ad)
        assertNotNull(main)
        assertEquals(false, AdManager.showInsertAd(Robolectric.buildActivity(Activity::class.java).setup().get(), "Back_Home_insert"))
    }
}
