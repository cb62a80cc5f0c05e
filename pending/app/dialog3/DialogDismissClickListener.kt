/*
 * Click handler for an OfflineDialog: type 0 just dismisses; any other type runs onConfirm, if
 * set, then dismisses.
 */
package app.dialog3

import android.view.View

class DialogDismissClickListener(
    private val dialog: OfflineDialog,
    private val type: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (type) {
            0 -> dialog.dismiss()
            else -> {
                dialog.onConfirm?.invoke()
                dialog.dismiss()
            }
        }
    }
}
