/*
 * Routes one screen event to the Wordle activity, chosen by kind. Kind 0 restores a saved round
 * into the activity's counters, word lists, letter grid, tile colors and keyboard. Kind 1 deletes
 * a letter and saves, kind 2 goes back, kind 3 opens the hard-mode dialog, and kind 4 logs a tips
 * click and shows the tips dialog. Any other kind opens the result screen for the loaded round.
 */
package app.wordle

import android.view.View
import app.analytics.EventReporter
import app.compat.ColorResolver
import app.compat.DrawableResolver
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.wordle.WordleActivity
import com.easy.all.language.translate.ui.wordle.WordleData
import com.easy.all.language.translate.ui.wordle.WordleResultActivity

class WordleActivityAction(
    private val activity: WordleActivity,
    private val kind : Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null value is allowed here; the let below then skips the whole restore.
                val data = value as WordleData?;
                data.toString()
                activity.progress = data
                data.toString()
                activity.progress?.let {
                    activity.apply {
                        val binding = binding()
                        currentRow = it.currentRow
                        currentCol = it.currentCol
                        submitTotal = it.submitTotal

                        viewModel.targetWord = it.targetWord
                        // Copied into new ArrayLists so the activity edits its own lists, not the
                        // ones held by the posted data.
                        currentWords = ArrayList(it.currentWords)
                        guessedWords = ArrayList(it.guessedWords)

                        val grid = binding.lettersGrid
                        // Each guessed row gets its letters first. The colors below are applied
                        // only when the row index fits the grid and the evaluation has one status
                        // per column; otherwise the row keeps plain letters.
                        it.guessedWords.forEachIndexed { rowIndex, word ->
                            word.toList().toString()
                            word.forEachIndexed { colIndex, ch ->
                                grid.setLetter(rowIndex, colIndex, ch.toString())
                            }
                            val evaluation = evaluateGuess(word)
                            if (rowIndex in 0 until grid.rowCount) {
                                if (evaluation.size == grid.columnCount) {
                                    evaluation.forEachIndexed { colIndex, status ->
                                        val view = grid.getCell(rowIndex, colIndex)
                                        view?.let {
                                            val bgRes = when (status) {
                                                TileState.CORRECT -> R.drawable.bg_wordle_tile_exact
                                                TileState.MISPLACED -> R.drawable.bg_wordle_tile_elsewhere
                                                TileState.ABSENT -> R.drawable.bg_wordle_tile_abscent
                                            }
                                            it.background =
                                                DrawableResolver.getDrawable(
                                                    it.context,
                                                    bgRes
                                                )
                                            it.setTextColor(
                                                ColorResolver.getColor(
                                                    it.context,
                                                    R.color.white
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                            // The keyboard is recolored for every guessed word, even when the grid
                            // checks above skipped the tiles.
                            binding().keyboard.updateKeyColors(word, evaluation)

                        }
                        binding.also { binding ->
                            it.currentWords.forEachIndexed { index, ch ->
                                currentWords.toString()
                                // Letters typed into the unfinished row are put back at
                                // it.currentRow, from column 0 onward, in list order.
                                grid.setLetter(
                                    it.currentRow,
                                    index,
                                    ch
                                )
                            }
                            // The report button is shown only after a finished round
                            if (it.lastCurrentCol == 0 && it.lastCurrentRow == 0) {
                                binding.ivReport.visibility = View.GONE
                            } else {
                                binding.ivReport.visibility = View.VISIBLE
                            }
                        }
                    }

                }
            }
            1 ->{
                // The cast only checks the argument: a non-Boolean or null value throws before the
                // letter is deleted.
                value as Boolean
                activity.deleteLetter()
                activity.saveProgress()
            }
            2 ->{
                value as View
                activity.onBackPressedDispatcher.onBackPressed()
            }
            3 ->{
                value as View
                HardModeDialog().apply {
                    // The dialog's starting switch state comes from activity.isCompleted, and its
                    // changes go straight to toggleHardMode.
                    hardMode = this@WordleActivityAction.activity.isCompleted
                    onHardModeChanged = this@WordleActivityAction.activity::toggleHardMode
                }.showDialog(activity.supportFragmentManager)
            }
            4 ->{
                value as View
                // 弹窗
                EventReporter.logEventWithArg("ET_wordle_tips", "click")
                WordleTipsDialog().showSafely(activity.supportFragmentManager)
            }
            else->{
                value as View
                // Without loaded progress nothing opens. lastStatus == 2 is passed as the boolean
                // flag, and lastCurrentRow is passed as the row value.
                activity.progress?.let {
                    WordleResultActivity.open(
                        activity,
                        it.lastStatus == 2,
                        it.lastCurrentRow,
                        "Report"
                    )
                }
            }
        }


    }
}
