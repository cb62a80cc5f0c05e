/*
 * Robolectric tests of the retention page reached from the "uninstall" shortcut, against a
 * LocalServer started once for the class. openFromShortcut builds the shortcut with
 * Log2.buildShortcut and starts StartActivity with its intent. It then follows the start to
 * UninstallActivity and returns that activity's controller. One test taps "try again" and expects
 * MainActivity. The other taps uninstall, passes the loading dialog to the second page, opens the
 * system's app-details screen and returns. The idle helper dismisses any showing dialog on every
 * step, so ads and loading dialogs do not block the flow.
 */
package com.easy.all.language.translate.ui.start

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import org.robolectric.android.controller.ActivityController
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.shortcut.Log2
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.main.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The launcher's "uninstall" shortcut leads through the start screen to the retention page, whose "try again" returns to the app. */
@RunWith(RobolectricTestRunner::class)
class UninstallActivityTest {
    /**
     * Shared by both tests and stopped after the last one.
     */
    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /**
     * Runs seconds*10 rounds of 100 ms looper time, with no wall-clock waiting, and dismisses any
     * showing dialog in each round.
     */
    private fun idle(seconds: Int) {
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.dismiss() // the user closes the full-screen ad
        }
    }

    /** The start screen opened by the launcher's "uninstall" shortcut, followed to the page it starts. */
    private fun openFromShortcut(): ActivityController<UninstallActivity> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // The notify type 415 passed here is the value StartActivityTest shows routing to
        // UninstallActivity; the raw int is passed as it stands.
        val shortcut = Log2.buildShortcut(app, "DT_touch_uninstall", R.string.btn_uni_cam_shortcut, 2131755058, 415)
        val start: Activity = Robolectric.buildActivity(StartActivity::class.java, shortcut.intent).setup().get()
        // Fifteen seconds of looper time let the start screen get past its open ad.
        idle(15)
        val next = shadowOf(start).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(UninstallActivity::class.java.name, next?.component?.className)
        // The controller is returned, not only the activity, so a test can drive pause and resume.
        val controller = Robolectric.buildActivity(UninstallActivity::class.java, next).setup()
        idle(2)
        return controller
    }

    @Test
    fun shortcutOpensRetentionPageAndTryAgainReturns() {
        val current = openFromShortcut().get()
        // The first page shows its own buttons, not the second page's.
        assertTrue(current.findViewById<View>(R.id.btn_try).isShown && current.findViewById<View>(R.id.tv_uninstall).isShown)
        assertTrue(!current.findViewById<View>(R.id.btn_uninstall_1).isShown && !current.findViewById<View>(R.id.tv_cancel_1).isShown)
        current.findViewById<View>(R.id.btn_try).performClick()
        // "Try again" starts MainActivity and closes the page.
        assertEquals(MainActivity::class.java.name, shadowOf(current).nextStartedActivity?.component?.className)
        assertTrue(current.isFinishing)
    }

    @Test
    fun uninstallLeadsToSecondPageThenAppDetails() {
        val controller = openFromShortcut()
        val page = controller.get()
        page.findViewById<View>(R.id.tv_uninstall).performClick()
        // The insert being ready, its loading dialog shows first.
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is read before any idle() round, because idle() would dismiss it.
        assertEquals(page.getString(R.string.loading_ad), ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvContent)?.text?.toString())
        // These rounds dismiss the loading dialog, after which the second page replaces the first.
        idle(5)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.cl_content_1).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.cl_content).visibility)
        // The system's app-details screen (registered here, as a device has it), then back to the app.
        val details = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", android.net.Uri.parse("package:" + page.packageName))
        shadowOf(page.packageManager).addResolveInfoForIntent(details, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "AppDetails" }
        })
        page.findViewById<View>(R.id.btn_uninstall_1).performClick()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", opened?.action)
        assertEquals("package:" + page.packageName, opened?.dataString)
        // Pausing and resuming replays the return from app details, and the page then starts
        // MainActivity.
        controller.pause().resume()
        assertEquals(MainActivity::class.java.name, shadowOf(page).nextStartedActivity?.component?.className)
    }
}
