/*
 * Handles the two PermissionDialog buttons: index 0 is allow, and any other index denies by
 * dismissing.
 */
package app.dialog2

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dialog2.OverlayPermissionCheck as SwitchCallback
import app.dialog2.OverlayPermissions as SyncRemoteConfig
import app.floating.DeferredAction
import app.dialog2.OverlayPermissions
import app.support.KvStore as PrefStore

class PermissionDialogClickListener(
    private val dialog: PermissionDialog,
    private val index: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (index) {
            0 -> {
                // If the permission is already granted, the code stores true under two fixed keys
                // and closes the dialog. SyncRemoteConfig is an import alias of
                // OverlayPermissions, so syncNow goes to that same object.
                if (OverlayPermissions.isDrawPermissionAllowed(true)) {
                    SyncRemoteConfig.syncNow()
                    PrefStore.put(true, "fbsjsepitj")
                    PrefStore.put(true, "fzgwer13saf")
                    dialog.dismiss()
                } else {
                    // Otherwise a permission request starts only when the dialog's context is a
                    // FragmentActivity. Any exception from the request is swallowed and the dialog
                    // stays open.
                    runCatching {
                        (dialog.context as? FragmentActivity)?.let { activity ->
                            OverlayPermissions.requestOverlayPermission(
                                activity, DeferredAction(dialog, 19), SwitchCallback(5)
                            )
                        }
                    }
                }
            }

            else -> {
                dialog.dismiss()
            }
        }
    }
}
