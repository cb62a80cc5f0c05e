/*
 * Click handler for InfoDialog. Index 0 only dismisses; any other index invokes onConfirm, if set,
 * and then calls dismiss().
 */
package app.dialog2

import android.view.View

class InfoDialogClickListener(
    private val dialog: InfoDialog,
    private val index: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (index) {
            0 -> {
                dialog.dismiss()
            }

            else -> {
                dialog.onConfirm?.invoke()
                dialog.dismiss()
            }
        }
    }
}
