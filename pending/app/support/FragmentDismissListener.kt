package app.support

import androidx.fragment.app.DialogFragment
import app.callback.DismissCallback

class FragmentDismissListener(val kind: Int) : DismissCallback {
    override fun onDismiss(dialog: DialogFragment) {
        when (kind) {
            // kind 0 clears the daily dialog flag; any other kind clears the popup flag.
            0 -> PromoController.dailyDialogShowing = false
            else -> PromoController.popupShowing = false
        }
    }
}
