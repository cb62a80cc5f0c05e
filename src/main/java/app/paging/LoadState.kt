package app.paging

/** The state a paged list's footer (LoadStateFooterAdapter) shows. */
sealed class LoadState {
    /** Nothing to show (no footer row). */
    object NotLoading : LoadState()

    /** The next page is being loaded. */
    object Loading : LoadState()

    /** A page arrived; [endReached] when it was the last one, else more can be loaded. */
    class Loaded(val endReached: Boolean) : LoadState()
}
