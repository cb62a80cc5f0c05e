package com.easy.all.language.translate.ui.wordle

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.AppUtils
import app.support.KvStore
import app.wordle.WordleDates
import app.wordle.WordleSaveRoundCoroutine
import app.wordle.WordleState
import app.wordle.WordleViewModel
import com.easy.all.language.translate.R
import java.time.Duration
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The Wordle game opened as the app opens it; letters typed on its keyboard fill the grid, OK checks the row. */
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
        // The first full row's tip lays its OK key over the keyboard's own, which stays on screen.
        val tipKey = activity.binding().okKey
        assertTrue("the tip shows", tipKey.isShown)
        val keyAt = IntArray(2).also { key(keyboard, "OK")!!.getLocationInWindow(it) }
        val tipAt = IntArray(2).also { tipKey.getLocationInWindow(it) }
        assertTrue("tip at ${tipAt.toList()}, key at ${keyAt.toList()}", (0..1).all { abs(tipAt[it] - keyAt[it]) < 20 })
        assertTrue("keyboard on screen", keyAt[1] + key(keyboard, "OK")!!.height <= activity.window.decorView.height)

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

    /** The saved round outlives the test (the store is kept for the app's process); the next test starts a new one. */
    @After
    fun forgetTheRound() = KvStore.remove("wordle_progress")

    @Test
    fun resultButtonOnTheLostRoundsPageRevealsTheAnswer() {
        val app = RuntimeEnvironment.getApplication()
        // Today's round was lost (no served word list here, so the saved round names its word).
        WordleState.setWordedProgress(WordleData(targetWord = "CRANE", date = WordleDates.today(), currentRow = 6, status = 2))
        // As the game opens its result page when the last row is wrong.
        WordleResultActivity.open(app, false, 6, "Result")
        val intent = shadowOf(app).nextStartedActivity
        val page = Robolectric.buildActivity(WordleResultActivity::class.java, intent).setup().get()
        idle(1000)
        assertTrue(page.binding.tvResultTip.text.contains("• • • • •"))

        page.binding.btnResult.performClick()
        idle(500)
        assertTrue(page.binding.tvResultTip.text.toString(), page.binding.tvResultTip.text.contains("CRANE"))
        assertEquals(View.GONE, page.binding.bottomView.visibility)
    }

    @Test
    fun aLostRoundIsCountedUnderNoGuessRow() {
        val data = WordleData(targetWord = "CRANE")
        WordleSaveRoundCoroutine(data, 4, 5, ArrayList<Any>(), ArrayList<Any>(), WordleViewModel(), false, data, null)
            .invokeSuspend(Unit)
        assertEquals(List(6) { 0 }, listOf(data.total1, data.total2, data.total3, data.total4, data.total5, data.total6))
    }
}
