/*
 * Checks a guessed word and starts the flip animation for its row. A word not found in the list,
 * or, when isCompleted is set, a word that ignores hints from the previous row, shows a toast and
 * calls revealRow instead of being scored. An accepted word is evaluated and added to
 * currentWords, and the keyboard is disabled. Each tile in the row then gets a delayed
 * TileFlipRunnable, and every runnable shares the same counter and the same UiCallback.
 */
package app.wordle

import app.floating.UiCallback
import app.support.ToastUtils
import app.wordle.anim.TileFlipRunnable
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.wordle.WordleActivity
import kotlin.jvm.internal.Ref

class GuessSubmitCoroutine(
    private val exact: Boolean,
    private val activity: WordleActivity,
    private val word: String
) {

    operator fun invoke() {
        // exact is the result of the extraWords lookup in GuessEntryCoroutine; when it is false,
        // nothing is recorded.
        if (!exact) {
            ToastUtils.showToastRes(activity, R.string.word_not_in_list)
            WordleActivity.revealRow(activity)
            return
        }

        // The hint checks need an earlier row, so the first row (currentRow 0) skips them even
        // when isCompleted is set.
        if (activity.isCompleted && activity.currentRow > 0) {
            val binding = activity.binding
            val prevRow = activity.currentRow - 1
            val lettersGrid = binding.lettersGrid
            val prevRowWord = lettersGrid.getRowLetters(prevRow)
            val evalResult = activity.evaluateGuess(prevRowWord)

            // Letters confirmed at a position in the previous row must stay there
            var idx = 0
            for (state in evalResult) {
                val pos = idx
                idx += 1
                if (state == TileState.CORRECT) {
                    val letterHint = prevRowWord.get(pos)
                    if (word.get(pos) != letterHint) {
                        // idx has already been advanced, so the message shows a 1-based position:
                        // a mismatch at pos 0 is reported as position 1.
                        val posStr = idx.toString()
                        val msg = activity.getString(R.string.guess_hint_position, posStr, letterHint)
                        ToastUtils.showToast(activity, msg)
                        WordleActivity.revealRow(activity)
                        return
                    }
                }
            }

            // Letters found at a wrong position in the previous row must appear in the guess
            val misplaced = StringBuilder()
            val letterObj = prevRowWord.iterator()
            var jdx = 0
            while (letterObj.hasNext()) {
                val ch = letterObj.next()
                if (evalResult[jdx] == TileState.WRONG_POSITION) {
                    misplaced.append(ch)
                }
                jdx += 1
            }
            // The set reports each misplaced letter only once, even if that letter was misplaced
            // in two tiles.
            val misplacedSet = misplaced.toString().toSet()

            val notInGuess = ArrayList<Char>()
            for (m in misplacedSet) {
                // This only checks that the letter appears somewhere in the guess, not where it
                // appears.
                if (!word.contains(m)) {
                    notInGuess.add(m)
                }
            }

            if (notInGuess.isNotEmpty()) {
                val joined = notInGuess.joinToString()
                val combinedMsg = activity.getString(R.string.guess_hint_must_include, joined)
                ToastUtils.showToast(activity, combinedMsg)
                WordleActivity.revealRow(activity)
                return
            }
        }

        // The word is recorded only after every check above has passed.
        val eval = activity.evaluateGuess(word)
        activity.currentWords.add(word)

        val keyboard = activity.binding.keyboard
        keyboard.setKeyboardEnabled(false)

        val row = activity.currentRow
        val binding2 = activity.binding
        val finish = UiCallback(activity, word, eval, 1)

        val grid = binding2.lettersGrid
        // If the row or the evaluation length does not fit the grid, finish runs at once with
        // false and no tile is animated.
        if (row < 0 || row >= grid.rowCount || eval.size != grid.columnCount) {
            finish(false)
            return
        }

        val columns = grid.columnCount
        // Transforms are reset so that each flip starts from a flat, fully visible tile; cells
        // that are missing are skipped.
        for (c in 0 until columns) {
            val v = grid.getCell(row, c) ?: continue
            v.scaleX = 1.0f
            v.scaleY = 1.0f
            v.alpha = 1.0f
            v.translationX = 0.0f
            v.translationY = 0.0f
            v.rotationY = 0.0f
        }

        // Flip the tiles one after another, 200 ms apart
        val finishedCounter = Ref.IntRef()
        for (col in 0 until columns) {
            // Unlike the reset loop above, a missing cell here stops scheduling for the rest of
            // the row.
            val cell = grid.cells[row][col] ?: break
            // With five columns, the flips start at 0, 200, 400, 600 and 800 ms.
            val delay = 200L * col
            val runnable = TileFlipRunnable(col, finish, cell, grid, eval, finishedCounter)
            cell.postDelayed(runnable, delay)
        }
    }
}
