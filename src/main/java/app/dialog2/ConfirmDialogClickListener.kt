/*
 * Click handler for ConfirmDialog. Index 0 invokes onConfirm, if set, then dismisses; every other
 * index just dismisses, allowing state loss.
 */
package app.dialog2

import android.view.View

class ConfirmDialogClickListener(
    private val dialog: ConfirmDialog,
    private val index: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (index) {
            0 -> {
                dialog.onConfirm?.invoke()
                dialog.dismissAllowingStateLoss()
            }

            else -> dialog.dismissAllowingStateLoss()
        }
    }
}
