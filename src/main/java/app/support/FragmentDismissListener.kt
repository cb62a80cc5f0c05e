/*
 * Clears one of PromoController's showing flags when a dialog closes: kind 0 resets
 * dailyDialogShowing, and any other kind resets popupShowing, through either dismiss interface.
 */
package app.support

import androidx.fragment.app.DialogFragment
import app.callback.DismissCallback
import app.listener.DismissListener

class FragmentDismissListener(val kind: Int) : DismissCallback, DismissListener {
    /** The same reset when it is a dialog base's dismissListener. */
    override fun onDismissed(dialog: DialogFragment) = onDismiss(dialog)

    override fun onDismiss(dialog: DialogFragment) {
        when (kind) {
            0 -> PromoController.dailyDialogShowing = false
            else -> PromoController.popupShowing = false
        }
    }
}
