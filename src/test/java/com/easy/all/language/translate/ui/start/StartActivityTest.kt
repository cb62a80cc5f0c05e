/*
 * Robolectric tests that start StartActivity with the intents a launcher, a push tap, a
 * notification, a shortcut or a shared document would deliver, and check which screen it hands
 * over to. The helper next() builds the activity, runs the main looper and dismisses any showing
 * dialog, until a started intent other than StartOpenAdActivity appears. Later tests feed intents
 * taken from a live notification and a dynamic shortcut into next(). One test clears KvStore keys
 * to replay a first start and checks the permission request and the recorded grant. A LocalServer
 * serves the whole class.
 */
package com.easy.all.language.translate.ui.start

import android.app.Notification
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.notify.StaticNotifyManager
import com.easy.all.language.translate.R
import kotlinx.coroutines.runBlocking
import com.easy.all.language.translate.ad.StartOpenAdActivity
import app.support.KvStore
import com.easy.all.language.translate.ui.file.FileTransActivity
import com.easy.all.language.translate.ui.main.MainActivity
import java.time.Duration
import localserver.LocalServer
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf

/** The launcher screen, started as the system starts it, hands the user on to the next screen. */
@RunWith(RobolectricTestRunner::class)
class StartActivityTest {
    /**
     * Started once before all tests and stopped after them, shared by every test here.
     */
    companion object {
        lateinit var server: LocalServer

        @JvmStatic @BeforeClass fun startServer() { server = LocalServer.startForApp() }

        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /** Starts StartActivity with [intent] and idles until it starts a screen other than the open ad (at most [seconds]). */
    private fun next(intent: Intent, seconds: Int = 20): Pair<StartActivity, Intent> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val activity = Robolectric.buildActivity(StartActivity::class.java, intent).setup().get()
        // Each round advances looper time by 100 ms without sleeping, so seconds counts looper
        // time, not wall time.
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.dismiss() // the user closes the full-screen ad
            // The start may come from the activity's own context or from the application's, so
            // both queues are read.
            val started = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            // The open-ad screen is skipped and polling goes on until the real destination is
            // started.
            if (started != null && started.component?.className != StartOpenAdActivity::class.java.name) {
                // The extra 500 ms lets the start screen run its finish after handing over, which
                // the tests check with isFinishing.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                return activity to started
            }
        }
        throw AssertionError("StartActivity started nothing in $seconds s")
    }

    /**
     * A MAIN + LAUNCHER intent aimed at StartActivity, as the system sends it for an icon tap.
     */
    private fun launcherIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        return Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, StartActivity::class.java)
    }

    @Test
    fun launcherOpensMainAndCloses() {
        val (start, main) = next(launcherIntent())
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(main.getBooleanExtra("hrthsdfsdcvdfddgersfrthrth", false))
        assertTrue(start.isFinishing)
    }

    @Test
    fun pushTapCarriesTheJumpToMain() {
        // A tap on a today-in-history push (FCM data type 4) reaches MainActivity as jump 7 with the news id.
        val (_, main) = next(launcherIntent().putExtra("type", "4").putExtra("news_id", "77"))
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(7, main.getIntExtra("KEY_JUMP_ACTION", -1))
        assertEquals("77", main.getStringExtra("KEY_INTENT_OTHER"))
        assertEquals("4", main.getStringExtra("type"))
    }

    @Test
    fun uninstallNotificationOpensTheRetentionPage() {
        // Notify type 415 is the same value UninstallActivityTest passes when it builds its
        // shortcut, and it leads to UninstallActivity.
        val (_, page) = next(launcherIntent().putExtra("KEY_NOTIFY_TYPE", 415).putExtra("KEY_NOTIFY_FROM", 1))
        assertEquals(UninstallActivity::class.java.name, page.component!!.className)
    }

    @Test
    fun redirectPushOpensTheLinkInstead() {
        // Only 2 s are allowed here: a type-8 push yields a VIEW intent carrying redirect_url as
        // its data, and the start screen finishes.
        val (start, view) = next(launcherIntent().putExtra("type", "8").putExtra("redirect_url", "https://example.org/p"), 2)
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertNotNull(view.data)
        assertEquals("https://example.org/p", view.data.toString())
        assertTrue(start.isFinishing)
    }

    @Test
    fun sharedDocumentGoesThroughMainToDocumentTranslation() {
        val doc = Uri.parse("content://files/report.pdf")
        // A VIEW intent for a PDF keeps its action through the start screen, and MainActivity then
        // forwards the same URI and MIME type to FileTransActivity.
        val (_, main) = next(Intent(Intent.ACTION_VIEW).setClass(RuntimeEnvironment.getApplication(), StartActivity::class.java)
            .setDataAndType(doc, "application/pdf"))
        assertEquals(Intent.ACTION_VIEW, main.action)
        val screen = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val file = shadowOf(screen).nextStartedActivity
        assertEquals(FileTransActivity::class.java.name, file.component!!.className)
        assertEquals(doc, file.data)
        assertEquals("application/pdf", file.type)
    }

    @Test
    fun firstStartAsksForNotificationsAndRecordsTheGrant() {
        val app = RuntimeEnvironment.getApplication()
        KvStore.remove("IS_AGREE") // the first start after install
        KvStore.remove("fbsjsepitj")
        val controller = Robolectric.buildActivity(StartActivity::class.java, launcherIntent()).setup()
        // Three seconds of looper time let the start screen issue its permission request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val asked = shadowOf(controller.get()).lastRequestedPermission
        // The request must use code 1525 and include POST_NOTIFICATIONS.
        assertEquals(1525, asked.requestCode)
        assertTrue(asked.requestedPermissions.contains("android.permission.POST_NOTIFICATIONS"))
        // the user allows it in the system dialog and comes back to the start screen
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // Pausing and resuming replays the return from the system dialog, and the resume is where
        // the grant is stored under "fbsjsepitj".
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(KvStore.getBoolean("fbsjsepitj", false))
    }

    @Test
    fun notificationToolsAndShortcutsOpenTheirScreens() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // The quick-translate notification (900): its camera tool opens the camera through the start screen.
        var notification: Notification? = null
        // showNotification suspends, so it runs under runBlocking on its own thread, which leaves
        // the test thread free to run the main looper.
        Thread { notification = runBlocking { StaticNotifyManager.showNotification() } }.start()
        // Polls up to 100 rounds of 50 ms looper time and 20 ms sleep until the notification is
        // built.
        repeat(100) { if (notification == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) } }
        // Applying the RemoteViews yields real views whose clicks start the tools' intents, which
        // are then passed to next().
        val tools = notification!!.contentView.apply(app, FrameLayout(app))
        tools.findViewById<View>(R.id.iv_tool_camera).performClick()
        val (_, camera) = next(shadowOf(app).nextStartedActivity)
        // The camera tool arrives as jump 3, from source 5.
        assertEquals(3, camera.getIntExtra("KEY_JUMP_ACTION", -1))
        assertEquals(5, camera.getIntExtra("KEY_INTENT_FROM", -1))
        tools.findViewById<View>(R.id.iv_tool_more).performClick()
        assertEquals(2, next(shadowOf(app).nextStartedActivity).second.getIntExtra("KEY_JUMP_ACTION", -1))

        // The launcher's conversation shortcut, as the main screen sets it up (once after install), is a shortcut touch.
        KvStore.remove("rthnasdesafayhgki")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MainActivity is given 3 s to register its dynamic shortcuts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // single() fails unless exactly one shortcut has that id.
        val shortcut = main.getSystemService(ShortcutManager::class.java).dynamicShortcuts.single { it.id == "DT_touch_dia" }
        val (_, chat) = next(shortcut.intent!!)
        assertEquals(4, chat.getIntExtra("KEY_JUMP_ACTION", -1))
        assertEquals(4, chat.getIntExtra("KEY_INTENT_FROM", -1))
    }
}
