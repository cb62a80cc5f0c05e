/*
 * Runs once the guess container is about to draw, when its width is known, and fills each row with
 * its number, its count and a bar sized to that count. guessCounts must have at least as many
 * entries as the container has children.
 */
package app.wordle

import android.widget.LinearLayout
import androidx.core.view.children
import app.binding.ActivityWordleResultBinding
import app.binding.ItemWordleGuessBinding as RelativeRootBinding
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.wordle.WordleResultActivity

class GuessRowBinder(
    guessContainer: LinearLayout,
    val binding: ActivityWordleResultBinding,
    val guessCounts: ArrayList<Int>,
    val maxCount: Int,
    val activity: WordleResultActivity
) : Runnable {

    override fun run() {
        binding.guess.children.forEachIndexed { index, child ->
            val guessRow = RelativeRootBinding.bind(child)
            val count = guessCounts[index]
            val tvCount = guessRow.tvCount
            val tvHint = guessRow.tvHint
            tvCount.text = (index + 1).toString()
            tvHint.text = count.toString()
            // Bars span up to 80% of the container width, scaled by count over maxCount. For
            // example, width 1000, maxCount 4 and count 2 give 800 / 4 * 2 = 400. A zero count
            // skips the division, so all-zero counts never divide by zero.
            val hintWidth = if (count == 0) 0 else (binding.guess.width * 0.8).div(maxCount).times(count).toInt()
            tvHint.layoutParams.width = hintWidth
            tvHint.setBackgroundResource(if (index == activity.currentRow) R.drawable.bg_result_guess_green else R.drawable.bg_result_guess)
        }
    }
}
