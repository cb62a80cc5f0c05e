package com.easy.all.language.translate.ui.wordle

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.WordleActivityBinding
import app.dialog2.BindingActivity
import app.floating.DelegatingObserver
import app.support.AppScope
import app.ui.weather.ActionHandler
import app.util.AppUtils
import app.view.ViewBinder
import app.wordle.ActivityBackCallback
import app.wordle.GuessEntryCoroutine
import app.wordle.TileState
import app.wordle.WordleActivityAction
import app.wordle.WordleCallback
import app.wordle.WordleHardModeCoroutine
import app.wordle.WordleResetCoroutine2
import app.wordle.WordleSaveRoundCoroutine
import app.wordle.WordleViewModel
import app.wordle.wordleStartupCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Wordle game: a 6 x 5 letter grid filled from the on-screen keyboard, one guess a row, each
 * guess checked against the day's word (tiles flip to right spot / elsewhere / absent, keys take
 * the best colour), hard mode, the how-to-play sheet, and the result screen at the end of a round.
 * The round is saved after every change (WordleState) and restored when the screen opens.
 *
 * The word list is hidden in the first commit (see WordleState): without it there is no day's word
 * and no valid guess, so every guess is answered "not in the word list".
 */
class WordleActivity : BindingActivity<WordleActivityBinding>() {

    val viewModel: WordleViewModel by viewModels()

    /** The stored round this screen shows; null until the view model has published it. */
    var progress: WordleData? = null

    var currentRow = 0
    var currentCol = 0
    var currentColumn: Int
        get() = currentCol
        set(value) {
            currentCol = value
        }
    val wordLength = 5
    val maxAttempts = 6

    /** Guesses submitted in this round, the rejected ones included. */
    var submitTotal = 0

    /** Hard mode is on: a guess must keep the letters the previous row found. */
    @JvmField
    var isCompleted = false

    /** The OK-key tip is still to be shown (read from WordleState when the screen starts). */
    var okTips = false
    var isInitialized: Boolean
        get() = okTips
        set(value) {
            okTips = value
        }

    /** The letters typed in the current row. */
    var currentWords = ArrayList<String>()

    /** The words of the finished rows. */
    var guessedWords = ArrayList<String>()

    /** Evaluations of the words checked for the guess being entered; cleared for every new guess. */
    val guessCache = HashMap<String, ArrayList<TileState>>()

    override fun createBinding(): WordleActivityBinding = WordleActivityBinding.inflate(layoutInflater)

    fun binding(): WordleActivityBinding = binding

    override fun onInit(savedInstanceState: Bundle?) {
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, true))
        val keys = WordleCallback(0, binding, this)
        binding.keyboard.setOnKeyClickListener { view, key -> keys.invoke(view, key) }
        val eraseRow = ActionHandler(this, 1)
        binding.keyboard.setOnKeyLongClickListener { view, key -> eraseRow.invoke(view, key) as Boolean }
        ViewBinder.setOnClick(WordleActivityAction(this, 2), binding.ivBack)
        ViewBinder.setOnClick(WordleActivityAction(this, 3), binding.ivHardMode)
        ViewBinder.setOnClick(WordleActivityAction(this, 4), binding.ivTips)
        ViewBinder.setOnClick(WordleActivityAction(this, 5), binding.ivReport)
    }

    override fun onReady() {
        viewModel.wordleLiveData.observe(this, DelegatingObserver(WordleActivityAction(this, 0)))
        viewModel.wordleLiveData.observe(this) { data ->
            isCompleted = data.isHardMode
            // A round already finished today is shown, not played again.
            binding.keyboard.setKeyboardEnabled(data.status != 2 && data.status != 3)
        }
        lifecycleScope.launch { wordleStartupCoroutine(this@WordleActivity) }
    }

    /** OK: a full row is checked (off the main thread), a short one shakes. */
    fun submitGuess() {
        if (currentCol < wordLength) {
            revealRow(this)
            return
        }
        val word = binding.lettersGrid.getRowLetters(currentRow)
        submitTotal++
        lifecycleScope.launch(Dispatchers.IO) { GuessEntryCoroutine(this@WordleActivity, word)() }
    }

    fun deleteLetter() {
        if (currentCol <= 0) return
        currentCol--
        binding.lettersGrid.setLetter(currentRow, currentCol, "")
        if (currentWords.isNotEmpty()) currentWords.removeAt(currentWords.size - 1)
    }

    /** Stores the round in progress (status 1) as the grid shows it. */
    fun saveProgress() {
        val data = progress ?: return
        syncWords()
        AppScope.launch(
            block = coroutineBlock(
                WordleResetCoroutine2(
                    viewModel, data, currentRow, currentCol, ArrayList(currentWords), ArrayList(guessedWords),
                    submitTotal, isCompleted, null
                )
            )
        )
    }

    /**
     * The tiles of [guess] against the day's word: letters in the right spot first, then letters
     * found elsewhere, each letter of the word counted once (a guess with two E against a word with
     * one marks only one of them).
     */
    fun evaluateGuess(guess: String): ArrayList<TileState> {
        guessCache[guess]?.let { return ArrayList(it) }
        val target = viewModel.targetWord.uppercase()
        val word = guess.uppercase()
        val result = ArrayList<TileState>(word.length)
        val unmatched = HashMap<Char, Int>()
        for (i in word.indices) {
            if (i < target.length && word[i] == target[i]) {
                result.add(TileState.CORRECT)
            } else {
                result.add(TileState.ABSENT)
                if (i < target.length) unmatched[target[i]] = (unmatched[target[i]] ?: 0) + 1
            }
        }
        for (i in word.indices) {
            if (result[i] == TileState.CORRECT) continue
            val left = unmatched[word[i]] ?: 0
            if (left > 0) {
                result[i] = TileState.MISPLACED
                unmatched[word[i]] = left - 1
            }
        }
        guessCache[guess] = ArrayList(result)
        return result
    }

    /** The hard-mode switch: saved with the round. */
    fun toggleHardMode(on: Boolean): Boolean {
        lifecycleScope.launch(block = coroutineBlock(WordleHardModeCoroutine(this, on, null)))
        return on
    }

    fun isBackBlocked(): Boolean = false

    /**
     * Rebuilds the finished words and the current row's letters from the grid; [rowDone] counts the
     * current row as finished (the winning row).
     */
    private fun syncWords(rowDone: Boolean = false) {
        val grid = binding.lettersGrid
        val finished = (if (rowDone) currentRow + 1 else currentRow).coerceAtMost(maxAttempts)
        guessedWords = ArrayList((0 until finished).map { grid.getRowLetters(it) })
        currentWords = if (!rowDone && currentRow < maxAttempts) {
            ArrayList((0 until currentCol).map { grid.getCell(currentRow, it)?.text?.toString() ?: "" })
        } else {
            ArrayList()
        }
    }

    companion object {
        const val STABILITY_VERSION = 0

        @JvmStatic
        fun start(context: Context) = AppUtils.openWordleActivity(context, true)

        /** A guess was refused: the current row shakes. */
        @JvmStatic
        fun revealRow(activity: WordleActivity) {
            if (activity.isActivityGone()) return
            val grid = activity.binding.lettersGrid
            for (col in 0 until activity.wordLength) {
                val cell: View = grid.getCell(activity.currentRow, col) ?: continue
                ObjectAnimator.ofFloat(cell, View.TRANSLATION_X, 0f, 18f, -18f, 10f, -10f, 0f).apply {
                    duration = 350L
                    start()
                }
            }
        }

        /** The round is over: statistics saved, then the result screen replaces the game. */
        @JvmStatic
        fun onGameResult(activity: WordleActivity, won: Boolean) {
            if (activity.isActivityGone()) return
            val data = activity.progress ?: return
            activity.syncWords(rowDone = won)
            val save = WordleSaveRoundCoroutine(
                data, activity.currentCol, activity.currentRow, ArrayList(activity.currentWords),
                ArrayList(activity.guessedWords), activity.viewModel, won, data, null
            )
            activity.lifecycleScope.launch {
                withContext(Dispatchers.IO) { coroutineBlock(save).invoke(this) }
                WordleResultActivity.open(activity, won, activity.currentRow, "Result")
                activity.finish()
            }
        }

        /** The first commit's coroutine bodies written as Java SuspendLambda classes, as a launch block. */
        @Suppress("UNCHECKED_CAST")
        internal fun coroutineBlock(lambda: Function2<*, *, *>): suspend CoroutineScope.() -> Unit =
            lambda as suspend CoroutineScope.() -> Unit
    }
}
