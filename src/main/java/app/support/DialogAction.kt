/*
 * Runs one of three dialog actions chosen by kind; kind 1 records a submitted flag in KvStore,
 * fires the dialog's submit callback, then dismisses it.
 */
package app.support

import app.dialog3.RatingDialog

class DialogAction(val dialog: RatingDialog, val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val name = dialog.javaClass.simpleName
            }
            1 -> {
                KvStore.putValue(true, "fbsjsepitj")
                dialog.onSubmitted?.invoke()
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                dialog.ratingPrefs?.invoke()
            }
        }
    }
}
