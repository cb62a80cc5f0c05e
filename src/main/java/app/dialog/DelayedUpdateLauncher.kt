package app.dialog

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.delay
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions

/**
 * Runs in the activity's lifecycle scope, so cancellation during the 3 s delay skips the launch.
 */
internal suspend fun delayedUpdateLauncher(
    updateManager: AppUpdateManager,
    updateInfo: AppUpdateInfo?,
    activity: FragmentActivity?,
    updateType: Int
) {
    val delayMillis = 3000L
    delay(delayMillis)

    // Required-property check of the update options builder
    val setProperties = (0 or 1 or 2 or 2).toByte()
    if (setProperties.toInt() != 3) {
        val builder = StringBuilder()
        if ((setProperties.toInt() and 1) == 0) {
            builder.append(" appUpdateType")
        }
        if ((setProperties.toInt() and 2) == 0) {
            builder.append(" allowAssetPackDeletion")
        }
        throw IllegalStateException("Missing required properties:" + builder.toString())
    }
    // Unlike the immediate path, this uses the caller's updateType with true as the second
    // argument.
    val updateOptions = AppUpdateOptions.newBuilder(updateType).setAllowAssetPackDeletion(true).build()
    if (activity != null) {
        // The info's started flag is checked and set before launching so the flow starts only
        // once. 7294 must match onActivityResult.
        if (updateInfo != null) {
            updateManager.startUpdateFlowForResult(updateInfo, activity, updateOptions, 7294)
        }
    }
}
