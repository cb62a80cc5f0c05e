/*
 * Click handler for ChatBotConfirmDialog: kind 0 just dismisses, and any other kind invokes
 * onConfirm when it is set and then dismisses.
 */
package app.chat.ui

import android.view.View

class DialogButtonAction(
    val dialog: ChatBotConfirmDialog,
    val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> dialog.dismiss()
            else -> {
                val onConfirm = dialog.onConfirm
                if (onConfirm != null) {
                    onConfirm.invoke()
                }
                dialog.dismiss()
            }
        }
    }
}
