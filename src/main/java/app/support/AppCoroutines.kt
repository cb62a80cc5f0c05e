package app.support

/** FetchItemsCoroutine's name for the app-wide scope. */
typealias AppCoroutines = AppScope
