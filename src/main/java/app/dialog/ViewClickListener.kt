/*
 * Click handler for InstallPromptDialog: index 0 runs its onInstall action if set, and any other
 * index dismisses the dialog.
 */
package app.dialog

import android.view.View

class ViewClickListener(val owner: InstallPromptDialog, val index: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        when (index) {
            0 -> {
                owner.onInstall?.invoke()
            }
            else -> {
                owner.dismiss()
            }
        }
    }
}
