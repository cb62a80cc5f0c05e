package app.bootstrap

import android.content.Intent
import android.os.Looper
import app.ads.AdManager
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.ui.main.MainActivity
import com.easy.all.language.translate.ui.start.StartActivity
import java.time.Duration
import localserver.LocalServer
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf

/** Coming back to the app from the background shows the open ad over the screen the user left. */
@RunWith(RobolectricTestRunner::class)
class ActivityLifecycleTrackerTest {
    companion object {
        lateinit var server: LocalServer

        @JvmStatic @BeforeClass fun startServer() { server = LocalServer.startForApp() }

        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun returningFromBackgroundShowsTheOpenAdOnceUnlessSkipped() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // the app's start: StartActivity (its open ad screen is not opened here) hands over to MainActivity
        val starter = Robolectric.buildActivity(StartActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, StartActivity::class.java)).setup()
        val start = starter.get()
        var toMain: Intent? = null
        var waited = 0
        while (toMain == null && waited++ < 300) {
            idle(100)
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.dismiss() // the user closes the full-screen ad
            val next = shadowOf(start).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            if (next?.component?.className == MainActivity::class.java.name) toMain = next
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java, toMain!!).setup()
        val main = controller.get()
        starter.pause().stop().destroy()
        // the open ad (ad-network stand-ins) is ready again while the user is on the main screen
        waited = 0
        while (!(AdManager.isAdReady() && !AdManager.isFullScreenAdShowing) && waited++ < 300) idle(100)
        assertTrue("no open ad ready", AdManager.isAdReady() && !AdManager.isFullScreenAdShowing)
        shadowOf(main).clearNextStartedActivities()
        shadowOf(app).clearNextStartedActivities()

        // the user leaves for another app and comes back: the open ad is shown over the main screen
        BaseApplication.backOpenAd = false
        controller.pause().stop(); idle(1000)
        assertFalse(BaseApplication.isForeground)
        controller.restart().resume(); idle(500)
        assertTrue(BaseApplication.backOpenAd)
        assertTrue(AdManager.isFullScreenAdShowing)

        // after the app sent the user elsewhere itself (isLeavingApp), the return shows no ad, once
        shadowOf(main).clearNextStartedActivities()
        shadowOf(app).clearNextStartedActivities()
        BaseApplication.isLeavingApp = true
        controller.pause().stop(); idle(1000)
        controller.restart().resume(); idle(500)
        assertNull(shadowOf(main).peekNextStartedActivity() ?: shadowOf(app).peekNextStartedActivity())
        assertFalse(BaseApplication.skipNextOpenAd)
    }
}
