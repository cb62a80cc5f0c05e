package app.permission

import com.easy.all.language.translate.ui.camera.CamTransActivity
import com.hjq.permissions.OnPermissionCallback

/** Kind 4: once CAMERA is granted the camera opens at the last reported texture size. */
class PermissionCallback(private val activity: CamTransActivity, private val kind: Int) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        if (allGranted && !activity.isActivityGone() && activity.viewWidth != 0) {
            activity.openCamera(activity.viewWidth, activity.viewHeight)
        }
    }
}
