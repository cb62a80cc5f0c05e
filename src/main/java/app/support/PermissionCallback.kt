/*
 * Turns a dialog result into one of two callbacks by rechecking AdUtils.hasPermission; the dialog
 * argument is unused, and a null onDenied makes denial silent.
 */
package app.support

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.DialogFragment
import app.callback.PermissionResultListener

class PermissionCallback(
    private val activity: FragmentActivity,
    private val onGranted: () -> Unit,
    private val onDenied: (() -> Unit)?
) : PermissionResultListener {

    override fun onPermissionResult(result: DialogFragment) {
        if (AdUtils.hasPermission(activity)) {
            onGranted()
        } else {
            onDenied?.invoke()
        }
    }
}
