/*
 * Clears the initialized flag on the activity and on WordleState, empties the guess cache, looks
 * the word up in WordleState.extraWords, and then runs GuessSubmitCoroutine with that result on
 * the main thread.
 */
package app.wordle

import com.easy.all.language.translate.ui.wordle.WordleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GuessEntryCoroutine(
    private val activity: WordleActivity,
    private val word: String
) {

    suspend operator fun invoke() {
        if (activity.isInitialized) {
            activity.isInitialized = false
            WordleState.isInitialized = false
        }
        activity.guessCache.clear()
        val ok = WordleState.extraWords.contains(word)
        withContext(Dispatchers.Main) {
            GuessSubmitCoroutine(ok, activity, word)()
        }
    }
}
