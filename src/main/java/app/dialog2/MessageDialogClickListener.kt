/*
 * Click handler for MessageDialog. Index 0 dismisses; any other index invokes onConfirm, if set,
 * then dismisses, allowing state loss.
 */
package app.dialog2

import android.view.View

class MessageDialogClickListener(
    private val dialog: MessageDialog,
    private val index: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (index) {
            0 -> dialog.dismissAllowingStateLoss()
            else -> {
                dialog.onConfirm?.invoke()
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
