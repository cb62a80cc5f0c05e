package app.util4

import androidx.appcompat.app.AppCompatActivity
import com.hjq.permissions.OnPermissionCallback

/**
 * The answer to AppHelper.requestStoragePermission's request: [onGranted] gets true when every
 * permission was granted; a denial runs [onDenied].
 */
class StoragePermissionCallback(
    private val onGranted: (Boolean) -> Unit,
    @Suppress("UNUSED_PARAMETER") activity: AppCompatActivity,
    private val onDenied: () -> Unit,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) onGranted.invoke(true)
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        onDenied.invoke()
    }
}
