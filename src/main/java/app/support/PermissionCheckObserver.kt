package app.support

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Waits for the user to come back from a system permission screen: at the first resume of
 * [activity] after it was paused, [checkPermission] tells whether the permission is now granted,
 * [onPermissionCallback] is told the answer, and the observer removes itself. Destroying
 * [activity] first ends the wait with no answer.
 */
class PermissionCheckObserver(
    private val onPermissionCallback: (Boolean) -> Unit,
    private val checkPermission: (FragmentActivity) -> Boolean,
    private val activity: FragmentActivity,
    private val owner: LifecycleOwner,
) : DefaultLifecycleObserver {

    /** Registered while the activity is shown, so the first resume to count is the one after a pause. */
    private var paused = false

    override fun onPause(owner: LifecycleOwner) {
        paused = true
    }

    override fun onResume(owner: LifecycleOwner) {
        if (!paused) return
        this.owner.lifecycle.removeObserver(this)
        onPermissionCallback(checkPermission(activity))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        this.owner.lifecycle.removeObserver(this)
    }
}
