package app.floating

/**
 * A confirm action for a dialog's `() -> Unit` slot that runs [SwitchAction] case [kind] (27: the
 * daily quote opens in text translation).
 */
class DialogAction(private val kind: Int, private val target: Any?, private val extra: Any?) : () -> Unit {
    override fun invoke() {
        SwitchAction(kind, target, extra).invoke()
    }
}
