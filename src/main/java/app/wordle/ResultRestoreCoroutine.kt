/*
 * Decides which screen to open from the saved Wordle progress. Only progress dated today with
 * status 2 or 3 opens the result screen, which counts status 2 as a win and uses the saved row as
 * the score. Every other case, including having no saved progress, opens the Wordle activity.
 */
package app.wordle

import androidx.fragment.app.FragmentActivity
import com.easy.all.language.translate.ui.wordle.WordleResultActivity.Companion as DatabaseDB2
import app.util.AppUtils

class ResultRestoreCoroutine(
    private val fragment: FragmentActivity
) {

    operator fun invoke() {
        val saved = WordleState.wordedProgress2
        if (saved != null) {
            val today = WordleDates.today()
            // A game already finished today (status 2 or 3) goes straight to the result screen
            if (today == saved.date && (saved.status == 2 || saved.status == 3)) {
                val isWin = saved.status == 2
                val score = saved.currentRow
                DatabaseDB2.startResult(fragment, isWin, score, isBackHome = true)
                return
            }
            AppUtils.openWordleActivity(fragment, true)
            return
        }
        AppUtils.openWordleActivity(fragment, true)
    }
}
