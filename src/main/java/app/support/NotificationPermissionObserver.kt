package app.support

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util3.AppHelper

/**
 * Waits for the user to come back from the notification settings AppHelper opened: at the first
 * resume after [activity] was stopped (the runtime prompt only pauses it; its answer comes through
 * onRequestPermissionsResult), AppHelper.onGrantedCallback or onDeniedCallback is told whether
 * notifications are now enabled, and the observer removes itself.
 */
class NotificationPermissionObserver(private val activity: FragmentActivity) : DefaultLifecycleObserver {

    private var stopped = false

    override fun onStop(owner: LifecycleOwner) {
        stopped = true
    }

    override fun onResume(owner: LifecycleOwner) {
        if (!stopped) return
        activity.lifecycle.removeObserver(this)
        if (AppHelper.checkPushNotificationEnabled(true)) AppHelper.onGrantedCallback?.invoke()
        else AppHelper.onDeniedCallback?.invoke()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        activity.lifecycle.removeObserver(this)
    }
}
