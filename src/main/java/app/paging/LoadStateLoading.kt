package app.paging

/** The news and today-in-history code's name for a loaded page's state (endReached when no page is left). */
typealias LoadStateLoading = LoadState.Loaded
