/*
 * A Robolectric test that opens LanguageSettingActivity, waits for its RecyclerView to lay out
 * rows and taps the Español row. It then confirms in the ConfirmDialogFragment and checks two
 * results: the stored code in SharedPreferences and the StartActivity the screen starts. findText
 * walks the view tree to locate rows by their exact label.
 */
package com.easy.all.language.translate.ui.setting

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.ConfirmDialogFragment
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.start.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Picking another app language and confirming saves it and restarts the app from its launcher screen. */
@RunWith(RobolectricTestRunner::class)
class LanguageSettingActivityTest {

    /**
     * Runs the main looper in 100 ms steps with 20 ms real sleeps until done() holds or the
     * wall-clock seconds run out.
     */
    private fun idleUntil(seconds: Int, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text; returns null when
     * nothing matches.
     */
    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun confirmedLanguageIsSavedAndAppRestarts() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(LanguageSettingActivity::class.java, Intent(app, LanguageSettingActivity::class.java)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_language)
        // Rows appear only after layout, so this polls up to 10 s for the first child.
        idleUntil(10) { list.childCount > 0 }
        // English is the saved language and is listed first.
        assertNotNull(findText(list.getChildAt(0), "English"))
        var row = findText(list, "Español")
        // Climbs from the matched label to the list's direct child, the row view. If no label was
        // found, row stays null and the assertion below fails.
        while (row != null && row.parent !== list) row = row.parent as View
        assertNotNull("no Español row", row)
        row!!.performClick()
        idleUntil(1) { false }
        // single() fails when there is no confirm dialog or more than one.
        val confirm = screen.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single()
        confirm.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        idleUntil(1) { false }
        // Mode 0 is MODE_PRIVATE, and the saved value is the bare language code.
        assertEquals("es", app.getSharedPreferences("app_prefs", 0).getString("KEY_LANGUAGE", null))
        assertEquals(StartActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }
}
