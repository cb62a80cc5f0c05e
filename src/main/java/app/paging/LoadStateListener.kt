package app.paging

/** Told each time a footer's load state changes. */
fun interface LoadStateListener {
    fun onLoadStateChanged(loadState: LoadState)
}
