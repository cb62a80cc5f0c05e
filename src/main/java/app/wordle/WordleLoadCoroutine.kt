/*
 * Coroutine body that copies the saved round's fail-result flag and target word into the view
 * model and posts the round; with no saved round it does nothing.
 */
package app.wordle

import kotlinx.coroutines.CoroutineScope

class WordleLoadCoroutine(
    private val model: WordleViewModel,
    private val withDelay: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val saved = WordleState.getWordedProgress2()
        if (saved != null) {
            model.showFailResult = saved.showFailResult
            model.targetWord = saved.targetWord
            if (withDelay) {
                saved.targetWord
            }
            model.wordleLiveData.postValue(saved)
        }
    }
}
