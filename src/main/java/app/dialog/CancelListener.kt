package app.dialog

import android.content.DialogInterface
import app.api.AppUpdateInfo
import app.dialog2.ConfirmDialog
import app.support.KvStore
import android.app.Dialog as WebDialog

/**
 * kind chooses how target is cast, so the pair must match: 0 needs an AppUpdateInfo and 1 needs an
 * WebDialog.
 */
class CancelListener(val target: Any, val kind: Int) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        when (kind) {
            1 -> {
                val b: WebDialog = target as WebDialog
                b.cancel()
            }
            0 -> {
                val b: AppUpdateInfo = target as AppUpdateInfo
                // Cancels are counted only when showDialog is set. Without a stored value the
                // count starts at 0, so the first cancel stores 1.
                if (b.showDialog) {
                    // Increase and save ignore times
                    val ignoreTimes = KvStore.getInt("KEY_IGNORE_VERSION_" + b.appVersion, 0)
                    val key = "KEY_IGNORE_VERSION_" + b.appVersion
                    // putInt takes the value before the key.
                    KvStore.putInt(ignoreTimes + 1, key)
                }
            }
            else -> {
                (target as ConfirmDialog).javaClass
            }
        }
    }
}
