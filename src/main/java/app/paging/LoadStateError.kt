package app.paging

/** A footer state a tap on the footer asks for (TabClickListener: LOADING, then the listener loads). */
enum class LoadStateError {
    LOADING,
}
