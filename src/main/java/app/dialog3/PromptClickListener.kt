/*
 * Handles PromptDialog clicks: modes 0 and 1 clear the dismiss callback before dismissing, so only
 * onConfirmed runs, while other modes dismiss and let onDismissedCallback fire.
 */
package app.dialog3

import android.view.View

class PromptClickListener(private val dialog: PromptDialog, private val mode: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        when (mode) {
            0,1 -> {
                dialog.onDismissedCallback = null
                dialog.dismissAllowingStateLoss()
                dialog.onConfirmed?.invoke()
            }
            else -> {
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
