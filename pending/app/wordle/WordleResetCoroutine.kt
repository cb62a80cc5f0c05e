package app.wordle

class WordleResetCoroutine(
    private val viewModel: WordleViewModel
) {
    /**
     * Resets saved progress but keeps its target word. When nothing is saved, this does nothing.
     */
    fun invoke() {
        val saved = WordleState.getWordedProgress2()
        if (saved != null) {
            viewModel.targetWord = saved.targetWord
            saved.reset(saved.targetWord)
            WordleState.setWordedProgress(saved)
        }
    }
}
