package com.easy.all.language.translate.ui.wordle

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.AppUtils
import com.easy.all.language.translate.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** C3: the Wordle game opened as the app opens it; letters typed on its keyboard fill the grid, OK checks the row. */
@RunWith(RobolectricTestRunner::class)
class WordleActivityTest {

    private fun idle(millis: Long) {
        repeat((millis / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun key(root: View, label: String): View? {
        if (root is TextView && root.text.toString() == label) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) key(root.getChildAt(i), label)?.let { return it }
        return null
    }

    @Test
    fun typedLettersFillTheRowAndAnUnknownWordIsRefused() {
        val app = RuntimeEnvironment.getApplication()
        AppUtils.openWordleActivity(app, true)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WordleActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(WordleActivity::class.java, intent).setup().get()
        idle(1000)

        val keyboard = activity.binding().keyboard
        for (letter in listOf("W", "O", "R", "D", "S")) key(keyboard, letter)!!.performClick()
        idle(200)
        assertEquals("WORDS", activity.binding().lettersGrid.getRowLetters(0))
        assertEquals(5, activity.currentColumn)

        // A sixth letter is dropped: the row holds five.
        key(keyboard, "A")!!.performClick()
        assertEquals("WORDS", activity.binding().lettersGrid.getRowLetters(0))

        // OK checks the row against the word list; a word outside it is refused and stays in the row.
        key(keyboard, "OK")!!.performClick()
        var toast: String? = null
        repeat(60) {
            if (toast == null) {
                idle(50)
                toast = ShadowToast.getTextOfLatestToast()?.toString()
            }
        }
        assertEquals(activity.getString(R.string.word_not_in_list), toast)
        assertEquals(0, activity.currentRow)
        assertNotNull(activity.binding().lettersGrid.getCell(0, 4))
    }
}
