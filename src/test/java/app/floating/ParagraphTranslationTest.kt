/*
 * Runs one scenario end to end. The ball is switched on from the Screen tab,
 * AppAccessibilityService is set up over a window tree holding one TextView node, and dragging the
 * ball onto that node must fill the ball's panel with a translation from the local server. The
 * panel's target label then starts SingleLanguageHolderActivity, whose LanguagePickerDialog
 * changes LanguageSettings.targetLanguage, and the same panel must show a different translation.
 * goOnline, idle and idleUntil come from TranslateTestHost; the number given to idleUntil bounds
 * its wait, and its Boolean result is asserted.
 */
package app.floating

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import app.binding.FloatingPanelBinding
import app.dialog3.ItemViewHolder
import app.dialog3.LanguageAdapter
import app.dialog3.LanguagePickerDialog
import app.language.LanguageInfo
import app.language.LanguageSettings
import com.easy.all.language.translate.R
import com.easy.all.language.translate.accessibility.AppAccessibilityService
import com.easy.all.language.translate.ui.main.MainActivity
import com.easy.all.language.translate.ui.text.TranslateTestHost.goOnline
import com.easy.all.language.translate.ui.text.TranslateTestHost.idle
import com.easy.all.language.translate.ui.text.TranslateTestHost.idleUntil
import com.easy.all.language.translate.ui.tools.SingleLanguageHolderActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/**
 * With the accessibility service running, dragging the floating ball onto a text of the screen shows that
 * text's translation in the paragraph panel; the panel's language label opens the language picker
 * (SingleLanguageHolderActivity), and the picked language translates the text again.
 */
@RunWith(RobolectricTestRunner::class)
class ParagraphTranslationTest {

    /**
     * The server is started before and stopped after all tests of the class.
     */
    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /** The ball switched on from the Screen tab, as the user does it. */
    private fun ballOn(): FloatingController {
        // The permission comes first; without it the switch shows the permission guide instead of
        // attaching the ball, and the also-check would fail.
        ShadowSettings.setCanDrawOverlays(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1000)
        main.findViewById<View>(R.id.v_screen).performClick()
        idle(1000)
        main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().requireBinding().llFloating.performClick()
        idle(1000)
        // also returns the shared controller only after asserting that it is attached, so callers
        // always get a ball that is already on screen.
        return FloatingController.instance.value.also { assertTrue(it.floatingLayout.isAttachedToWindow) }
    }

    /** Presses the ball, pulls it out of its place and holds it at ([x], [y]). */
    private fun dragBallTo(ball: FloatingController, x: Float, y: Float) {
        // The gesture starts from the ball's on-screen corner, so the DOWN lands 4 px inside the
        // ball.
        val at = IntArray(2)
        ball.floatingLayout.getLocationOnScreen(at)
        val time = SystemClock.uptimeMillis()
        // The events are DOWN, a 20 px move right, then a jump to the target. No ACTION_UP is
        // sent, which leaves the gesture open over (x, y).
        for ((action, point) in listOf(
            MotionEvent.ACTION_DOWN to (at[0] + 4f to at[1] + 4f),
            MotionEvent.ACTION_MOVE to (at[0] + 24f to at[1] + 4f),
            MotionEvent.ACTION_MOVE to (x to y),
        )) {
            // Every event shares the same downTime, which makes them one gesture. Each event is
            // recycled after dispatch because MotionEvent.obtain draws from a pool.
            val event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, point.first, point.second, 0)
            ball.floatingLayout.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    @Test
    fun draggingTheBallOntoTextShowsItsTranslationAndTheLabelChangesTheLanguage() {
        goOnline()
        val ball = ballOn()
        // The system runs the service; the screen beneath shows a line of text at (100..900, 800..900).
        val service = Robolectric.setupService(AppAccessibilityService::class.java)
        // The root covers 1080x1920, and the line's bounds (100..900 by 800..900) contain the drag
        // target (500, 850).
        val root = AccessibilityNodeInfo.obtain().apply { setBoundsInScreen(Rect(0, 0, 1080, 1920)) }
        val line = AccessibilityNodeInfo.obtain().apply {
            className = "android.widget.TextView"
            text = "Good morning"
            setBoundsInScreen(Rect(100, 800, 900, 900))
        }
        shadowOf(root).addChild(line)
        // setRootInActiveWindow makes the service's getRootInActiveWindow return this tree.
        shadowOf(service).setRootInActiveWindow(root)

        dragBallTo(ball, 500f, 850f)
        val panel: FloatingPanelBinding = ball.panel.binding
        // The panel's animationView is cast to TextView; the translation is read from its text.
        val result = panel.animationView as TextView
        assertTrue("no translation shown", idleUntil(20) { result.text.isNotEmpty() })
        assertTrue(ball.panel.floatingLayout.isAttachedToWindow)
        assertEquals("Good morning", panel.subtitleText.text.toString())
        // Only the part after the closing bracket is pinned to the source text; whatever comes
        // before it is left open.
        assertTrue("shown: ${result.text}", result.text.toString().endsWith("] Good morning"))
        // Kept to prove below that the second translation differs from the first.
        val first = result.text.toString()

        // The label names the target language; tapping it opens the picker over the other app.
        assertEquals(LanguageSettings.getLanguageLabel(LanguageSettings.targetLanguage), panel.tvLanguageEnd.text.toString())
        panel.tvLanguageEnd.performClick()
        val app = RuntimeEnvironment.getApplication()
        // The picker is started through the application context, so its intent is read from the
        // application's shadow rather than from an activity.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SingleLanguageHolderActivity::class.java.name, opened.component?.className)
        val holder = Robolectric.buildActivity(SingleLanguageHolderActivity::class.java, opened).setup().get()
        val picker = holder.supportFragmentManager.fragments.filterIsInstance<LanguagePickerDialog>().single()
        val list = picker.binding.rvLanguages
        assertTrue("no languages listed", idleUntil(10) { list.childCount > 3 })
        val before = LanguageSettings.targetLanguage
        // The first language row whose id differs from the current target is taken, so picking it
        // must change targetLanguage.
        val row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<ItemViewHolder>()
            .first { ((list.adapter as LanguageAdapter).items[it.bindingAdapterPosition] as LanguageInfo).id != before }
        val picked = ((list.adapter as LanguageAdapter).items[row.bindingAdapterPosition] as LanguageInfo).id
        row.itemView.performClick()
        idle(500)
        assertEquals(picked, LanguageSettings.targetLanguage)
        assertTrue(holder.isFinishing)

        // Back over the other app, the panel shows the same text in the picked language.
        assertTrue("not translated again", idleUntil(20) { result.text.isNotEmpty() && result.text.toString() != first })
        // The wait above ends only when the text is non-empty and differs from first, so the old
        // translation cannot satisfy it. The panel must also still be visible.
        assertEquals(View.VISIBLE, ball.panel.floatingLayout.visibility)
        assertTrue("shown: ${result.text}", result.text.toString().endsWith("] Good morning"))
        assertNotEquals(first, result.text.toString())
    }
}
