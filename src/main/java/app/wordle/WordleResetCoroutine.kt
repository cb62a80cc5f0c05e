package app.wordle

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class WordleResetCoroutine(
    private val viewModel: WordleViewModel
) : suspend (CoroutineScope) -> Unit {
    /** The Java callers' form, with the (unused) continuation argument of a coroutine body. */
    constructor(viewModel: WordleViewModel, continuation: Continuation<*>?) : this(viewModel)

    /**
     * Resets saved progress but keeps its target word. When nothing is saved, this does nothing.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val saved = WordleState.getWordedProgress2()
        if (saved != null) {
            viewModel.targetWord = saved.targetWord
            saved.reset(saved.targetWord)
            WordleState.setWordedProgress(saved)
        }
    }
}
