/*
 * Drives MainActivity's Screen tab under Robolectric, with a local server started once for the
 * whole class, and checks four things: the floating-ball switch, the overlay-permission path, the
 * ball settings sheet and the language pair. Each test gets a new MainActivity from openScreenTab.
 * Views the tab changes are checked on the ball held by FloatingController.instance.value, not on
 * the fragment. Tests that touch the ball set ShadowSettings.setCanDrawOverlays first, since the
 * second test shows that the switch takes a different path without that permission.
 */
package app.floating

import android.content.res.Resources
import android.os.Looper
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.dialog3.ItemViewHolder2
import app.dialog3.LanguageSelectDialog
import app.dialog3.TranslationAdapter
import app.language.LanguageInfo
import app.language.LanguageSettings
import app.support.KvStore
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.main.MainActivity
import com.easy.all.language.translate.ui.tools.PermissionGuideActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/** The Screen tab's floating-ball switch puts the bubble on screen as an overlay and takes it away. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /**
     * Moves the main looper's clock forward by ms and runs every posted or delayed task that falls
     * due. This stands in for real waiting on animations and delayed posts.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Sets up a new MainActivity through create, start and resume, then clicks the Screen tab,
     * idling 1000 ms after each step. It returns the first HomeFragment found, and assertNotNull
     * fails with a message before the !! could throw.
     */
    private fun openScreenTab(): HomeFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1000)
        main.findViewById<View>(R.id.v_screen).performClick()
        idle(1000)
        val tab = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
        assertNotNull("Screen tab not shown", tab)
        return tab!!
    }

    @Test
    fun switchShowsAndRemovesTheBubble() {
        ShadowSettings.setCanDrawOverlays(true)
        val tab = openScreenTab()
        val binding = tab.requireBinding()
        // The controller is read before the click, so the assertions below only pass if the switch
        // acts on this same shared instance.
        val bubble = FloatingController.instance.value

        // llFloating turns the ball on and ivFloatingEnable turns it off. Each step is judged by
        // two things: whether floatingLayout is attached to a window, and the switch's selected
        // state.
        binding.llFloating.performClick()
        idle(1000)
        assertTrue("bubble not on screen", bubble.floatingLayout.isAttachedToWindow)
        assertTrue(binding.ivFloatingEnable.isSelected)

        binding.ivFloatingEnable.performClick()
        idle(1000)
        assertFalse("bubble still on screen", bubble.floatingLayout.isAttachedToWindow)
        assertFalse(binding.ivFloatingEnable.isSelected)
    }

    @Test
    fun withoutOverlayPermissionTheSwitchLeadsToTheSettingsAndTheGuideScreen() {
        // With the permission denied, the click must leave the ball detached and show an
        // AccessibilityGuideDialog as a child fragment of the tab instead.
        ShadowSettings.setCanDrawOverlays(false)
        val tab = openScreenTab()
        tab.requireBinding().llFloating.performClick()
        idle(1000)
        val guide = tab.childFragmentManager.fragments.filterIsInstance<AccessibilityGuideDialog>().firstOrNull()
        assertNotNull("permission guide not shown", guide)
        assertFalse(FloatingController.instance.value.floatingLayout.isAttachedToWindow)

        // Grant: the system overlay setting for this app opens, then the animated guide over it.
        guide!!.binding.btnConfirm.performClick()
        // nextStartedActivity pops started intents in order. The overlay settings intent is read
        // first, and the guide screen is read only after the following 1000 ms idle.
        val main = tab.requireActivity()
        val settings = shadowOf(main).nextStartedActivity
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", settings.action)
        // The package data URI makes the settings screen open on this app's own entry.
        assertEquals("package:" + main.packageName, settings.dataString)
        idle(1000)
        val help = shadowOf(main).nextStartedActivity
        assertEquals(PermissionGuideActivity::class.java.name, help.component?.className)
        // The guide activity is built from this very intent below, so it is checked as the dialog
        // opened it, extras included.
        assertEquals(1, help.getIntExtra("type", -1))

        // The guide shows the overlay animation in its 312:188 frame; a tap closes it.
        val helpScreen = Robolectric.buildActivity(PermissionGuideActivity::class.java, help).setup().get()
        // dimensionRatio is a String on ConstraintLayout.LayoutParams, so the frame is compared as
        // text.
        assertEquals("312:188", (helpScreen.binding.lotGuide.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)
        helpScreen.binding.root.performClick()
        // isFinishing turns true as soon as finish() is called, so no idle is needed after the
        // tap.
        assertTrue(helpScreen.isFinishing)
    }

    @Test
    fun settingsSheetResizesAndFadesTheBall() {
        ShadowSettings.setCanDrawOverlays(true)
        val tab = openScreenTab()
        // The ball this sheet changes is the shared controller's btnFloating, even though this
        // test never switches the ball on.
        tab.requireBinding().ivSettings.performClick()
        idle(1000)
        val sheet = tab.childFragmentManager.fragments.filterIsInstance<FloatSettingsDialog>().firstOrNull()
        assertNotNull("ball settings not shown", sheet)
        val ball = FloatingController.instance.value.binding.btnFloating

        // Large size and 80% opacity reach the ball itself and are kept for the next start.
        sheet!!.binding.tvLarge.performClick()
        // Setting progress in code still calls the sheet's seek-bar listener, with fromUser false.
        // The asserts below rely on that call reaching both the ball and the store.
        sheet.binding.seekBar.progress = 80
        idle(300)
        // Expected width in pixels is 56 dp passed through applyDimension and rounded; for
        // example, at density 2.0 it would be 112 px.
        val large = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, Resources.getSystem().displayMetrics))
        assertEquals(large, ball.layoutParams.width)
        // Progress 80 gives alpha 0.8, that is progress / 100. The 0.001 tolerance absorbs float
        // rounding.
        assertEquals(0.8f, ball.alpha, 0.001f)
        // Size is stored in dp and opacity in percent. The second argument is returned when a key
        // is absent, and its values 46 and 50 match the reset values checked below.
        assertEquals(56, KvStore.getInt("WFCZabiZhh", 46))
        assertEquals(80, KvStore.getInt("yBnwJcMIhe", 50))
        assertEquals("80%", sheet.binding.tvPercent.text.toString())

        // Reset puts back the default size and half opacity.
        sheet.binding.btnReset.performClick()
        idle(300)
        // After reset: 46 dp for the width, progress 50, and alpha 0.5 from 50 / 100.
        val normal = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46f, Resources.getSystem().displayMetrics))
        assertEquals(normal, ball.layoutParams.width)
        assertEquals(0.5f, ball.alpha, 0.001f)
        assertEquals(50, sheet.binding.seekBar.progress)
    }

    @Test
    fun languagePairIsChosenAndSwappedOnTheTab() {
        // No overlay permission is set here, because only the tab's language views are read, not
        // the ball.
        val tab = openScreenTab()
        val binding = tab.requireBinding()
        // The target side opens the chooser; the picked language becomes the app's target and shows on the tab.
        binding.vLanguageEnd.performClick()
        idle(500)
        // single() fails if the chooser is missing or was added twice.
        val chooser = tab.childFragmentManager.fragments.filterIsInstance<LanguageSelectDialog>().single()
        val list = chooser.binding.rvLanguages
        // The list fills asynchronously. Each of up to 50 rounds sleeps 100 ms of real time and
        // idles 100 ms of looper time until at least 4 rows are laid out, so the wait is bounded
        // at about 5 s.
        repeat(50) { if (list.childCount < 4) { Thread.sleep(100); idle(100) } }
        val source = LanguageSettings.sourceLanguage
        val rows = (list.adapter as TranslationAdapter).items
        // Only ItemViewHolder2 rows are inspected. The first whose id is neither the current
        // source nor the current target is taken, so the pick really changes the target and
        // differs from the source, which keeps the swap below meaningful. first throws if no such
        // row is laid out.
        val row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<ItemViewHolder2>()
            .first { (rows[it.bindingAdapterPosition] as LanguageInfo).id.let { id -> id != source && id != LanguageSettings.targetLanguage } }
        val picked = (rows[row.bindingAdapterPosition] as LanguageInfo).id
        row.itemView.performClick()
        idle(500)
        assertEquals(picked, LanguageSettings.targetLanguage)
        assertEquals(LanguageSettings.getLanguageLabel(picked), binding.tvLanguageEnd.text.toString())

        // Swap exchanges the two sides, on the tab and for the app.
        binding.ivSwap.performClick()
        // Both the tab labels and LanguageSettings are checked after the swap, so the test fails
        // if only one side of the swap happens.
        idle(300)
        assertEquals(picked, LanguageSettings.sourceLanguage)
        assertEquals(source, LanguageSettings.targetLanguage)
        assertEquals(LanguageSettings.getLanguageLabel(picked), binding.tvLanguageStart.text.toString())
        assertEquals(LanguageSettings.getLanguageLabel(source), binding.tvLanguageEnd.text.toString())
    }
}
