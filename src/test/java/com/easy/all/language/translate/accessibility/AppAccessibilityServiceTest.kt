/*
 * Tests how the floating tools and the accessibility service find each other.
 * ResultUtils.getCurrent returns the running service between its create and destroy, and null
 * otherwise. The second test shows the floating ball from the Screen tab with the service off,
 * drags it, and follows the permission prompt through DialogHolderActivity. It then opens the
 * system's accessibility settings. A second prompt built from the same intent shows the shorter
 * AlertDialog. AppAccessibilityService.pendingEvent records which prompt sent the user to the
 * settings.
 */
package com.easy.all.language.translate.accessibility

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.dialog2.MessageDialog
import app.floating.FloatingController
import app.floating.HomeFragment
import app.result.ResultUtils
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.main.MainActivity
import com.easy.all.language.translate.ui.text.TranslateTestHost.idle
import com.easy.all.language.translate.ui.text.TranslateTestHost.idleUntil
import com.easy.all.language.translate.ui.tools.DialogHolderActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

/** Once the system runs the accessibility service, the floating tools find it; when it stops, they no longer do. */
@RunWith(RobolectricTestRunner::class)
class AppAccessibilityServiceTest {

    /**
     * One local server is shared by both tests and started before the Application is created.
     */
    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    @Test
    fun floatingToolsFindTheRunningService() {
        // Makes sure the Application exists before the service is built.
        RuntimeEnvironment.getApplication()
        // The Screen tab's switch leaves the event to report when it sends the user to the settings.
        AppAccessibilityService.pendingEvent = "home"
        assertNull(ResultUtils.getCurrent())
        // create() runs the service's onCreate, after which ResultUtils.getCurrent returns this
        // instance.
        val controller = Robolectric.buildService(AppAccessibilityService::class.java).create()
        assertSame(controller.get(), ResultUtils.getCurrent())
        assertNull(AppAccessibilityService.pendingEvent)
        // After destroy, getCurrent goes back to null.
        controller.destroy()
        assertNull(ResultUtils.getCurrent())
    }

    @Test
    fun draggingTheBallWithoutTheServiceAsksToSwitchItOn() {
        // Overlay permission is granted so the floating ball can be shown.
        ShadowSettings.setCanDrawOverlays(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1000)
        // Switches to the Screen tab; its HomeFragment holds the floating row.
        main.findViewById<View>(R.id.v_screen).performClick()
        idle(1000)
        // Clicking the floating row shows the ball that FloatingController holds.
        main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().requireBinding().llFloating.performClick()
        idle(1000)
        val ball = FloatingController.instance.value.floatingLayout
        // The service is not running, so the drag below must take the path that asks for it.
        assertNull(ResultUtils.getCurrent())

        // The user drags the ball out onto the screen: with the service off, the prompt opens over the other app.
        val at = IntArray(2)
        // The ball's screen position is the origin for the touch coordinates.
        ball.getLocationOnScreen(at)
        val time = SystemClock.uptimeMillis()
        // DOWN at x+4 and then MOVE at x+24, both at y+4 with the same down time, give a 20-pixel
        // horizontal move.
        for ((action, dx) in listOf(MotionEvent.ACTION_DOWN to 4f, MotionEvent.ACTION_MOVE to 24f)) {
            ball.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, at[0] + dx, at[1] + 4f, 0))
        }
        val app = RuntimeEnvironment.getApplication()
        // Waits until the application has queued an activity start.
        assertTrue("no prompt", idleUntil(5) { shadowOf(app).peekNextStartedActivity() != null })
        val prompt = shadowOf(app).nextStartedActivity
        assertEquals(DialogHolderActivity::class.java.name, prompt.component?.className)
        // The prompt intent is opened by hand, because Robolectric only records started
        // activities.
        val holder = Robolectric.buildActivity(DialogHolderActivity::class.java, prompt).setup().get()
        idle(500)
        val dialog = holder.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().single()
        assertEquals(holder.getString(R.string.tips_permission_needed), dialog.binding.tvTitle.text.toString())
        // The drag path records "use", replacing the "home" that the Screen tab's switch leaves.
        assertEquals("use", AppAccessibilityService.pendingEvent)

        // "Settings" opens the system's accessibility settings at this app's service, then the holder closes.
        dialog.binding.btnConfirm.performClick()
        val settings = shadowOf(holder).nextStartedActivity
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", settings.action)
        // The extra names this app's service as package/class, so the settings open at it.
        assertEquals(app.packageName + "/" + AppAccessibilityService::class.java.name, settings.getStringExtra(":settings:fragment_args_key"))
        idle(600)
        // After 600 ms the holder is finishing.
        assertTrue(holder.isFinishing)

        // Asked once already, the next prompt is the short one.
        Robolectric.buildActivity(DialogHolderActivity::class.java, prompt).setup()
        idle(500)
        // This time the prompt is a plain AlertDialog; its message is tips_permission_desc
        // formatted with product_name.
        val again = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(holder.getString(R.string.tips_permission_desc, holder.getString(R.string.product_name)),
            again.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
