package core

/** Records a caught failure that the caller recovers from. */
object ErrorReporter {
    @JvmStatic
    fun report(t: Throwable?) {
        t?.printStackTrace()
    }
}
