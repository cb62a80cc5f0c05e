package app.ads2

/** Runs an action only when its condition holds ([dispatch]) or only when it does not ([otherwise]). */
object Dispatch {
    @JvmStatic
    fun dispatch(condition: Boolean, action: () -> Any?) {
        if (condition) action()
    }

    @JvmStatic
    fun otherwise(condition: Boolean, action: () -> Any?) {
        if (!condition) action()
    }
}
