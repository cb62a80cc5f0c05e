package app.wordle

/** How a letter of a guess matches the day's word: right spot, elsewhere in the word, or not in it. */
enum class TileState {
    CORRECT,
    MISPLACED,
    ABSENT;

    companion object {
        /** [MISPLACED] under the name the hard-mode check uses. */
        @JvmField
        val WRONG_POSITION = MISPLACED
    }
}
