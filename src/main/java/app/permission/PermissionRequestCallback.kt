package app.permission

import android.view.View
import app.binding.WeatherBinding
import com.easy.all.language.translate.ui.weather.WeatherActivity
import com.hjq.permissions.OnPermissionCallback

/**
 * The outcome of a permission request; [kind] picks the screen. Kind 5: the weather screen's
 * location permission: once granted the location prompt view is hidden and the location check runs
 * again (GPS, then the location itself); a denial shows the prompt view.
 */
class PermissionRequestCallback(private val target: Any, private val kind: Int) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        when (kind) {
            5 -> {
                val activity = target as WeatherActivity
                if (allGranted && !activity.isActivityGone()) {
                    (activity.binding as WeatherBinding).permissionView.visibility = View.GONE
                    activity.checkLocationPermission(false)
                }
            }
        }
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        when (kind) {
            5 -> {
                val activity = target as WeatherActivity
                if (!activity.isActivityGone()) {
                    (activity.binding as WeatherBinding).permissionView.visibility = View.VISIBLE
                }
            }
        }
    }
}
