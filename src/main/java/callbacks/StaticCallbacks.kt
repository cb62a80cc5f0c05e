package callbacks

/**
 * Callbacks that need no screen; [kind] picks one. Kind 13: the today-in-history list's
 * "is fetching" flag, which shows nothing by itself (the footer follows progressLiveData).
 */
class StaticCallbacks(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        13 -> Unit
        else -> Unit
    }
}
