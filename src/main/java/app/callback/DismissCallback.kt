package app.callback

import androidx.fragment.app.DialogFragment

/** Told when a dialog fragment has been dismissed. */
interface DismissCallback {
    fun onDismiss(dialog: DialogFragment)
}
