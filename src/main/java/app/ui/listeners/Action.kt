package app.ui.listeners

/** A deferred step run by DeferredAction kind 8. */
fun interface Action {
    fun invoke()
}
