/*
 * Click handler for the guide dialog: kind 0 calls the owner's listener if one is set, and any
 * other kind dismisses the dialog.
 */
package app.floating

import android.view.View

class DialogClickListener(
    private val owner: AccessibilityGuideDialog,
    private val kind: Int
) : (View) -> Unit {

    override fun invoke(p1: View) {
        when (kind) {
            0 -> owner.listener?.invoke()
            else -> owner.dismissAllowingStateLoss()
        }
    }
}
