package app.callback

import androidx.fragment.app.DialogFragment
import app.listener.DismissListener

/** Told when a permission or offline dialog closes; the result is re-read by the listener. */
interface PermissionResultListener : DismissListener {
    fun onPermissionResult(result: DialogFragment)

    override fun onDismissed(dialog: DialogFragment) = onPermissionResult(dialog)
}
