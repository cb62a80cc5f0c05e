package app.dialog2

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.floating.UsageTracker
import app.util3.AppHelper

/**
 * The overlay ("draw over other apps") permission, under the names the permission dialog uses.
 */
object OverlayPermissions {
    /** Whether the app may draw over other apps now. [recheck] is taken as given; the check always runs. */
    fun isDrawPermissionAllowed(recheck: Boolean): Boolean = AppHelper.canDrawOverlays()

    /**
     * Opens the system's overlay permission screen for this app and waits for the user to come
     * back; [onGranted] runs once [check] reports the permission granted.
     */
    fun requestOverlayPermission(
        activity: FragmentActivity,
        onGranted: () -> Any?,
        check: (FragmentActivity) -> Any?
    ) {
        // Leaving for the settings screen must not count as a return to the app (no open ad).
        AppHelper.ignoreResumeFor(10000L)
        try {
            val uri = Uri.parse("package:" + activity.packageName)
            activity.startActivity(Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", uri))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppHelper.awaitPermission(activity, check) { granted -> if (granted) onGranted() }
    }

    /** With the permission granted, the floating service state follows the stored switch again. */
    fun syncNow() {
        UsageTracker.refreshServiceState()
    }
}

/** The permission check [OverlayPermissions.requestOverlayPermission] waits on ([kind] 5: overlay). */
class OverlayPermissionCheck(val kind: Int) : (FragmentActivity) -> Any? {
    override fun invoke(activity: FragmentActivity): Any? = AppHelper.canDrawOverlays()
}
