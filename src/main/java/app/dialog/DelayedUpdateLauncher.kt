package app.dialog

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.delay
import v5.a_2
import v5.d_2
import v5.k

/**
 * Runs in the activity's lifecycle scope, so cancellation during the 3 s delay skips the launch.
 */
internal suspend fun delayedUpdateLauncher(
    updateManager: d_2,
    updateInfo: a_2?,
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
    val updateOptions = k(updateType, true)
    if (activity != null) {
        // h is checked and set before launching so the flow starts only once. 7294 must match
        // onActivityResult.
        if (updateInfo != null && updateInfo.a(updateOptions) != null && !updateInfo.h) {
            updateInfo.h = true
            val sender = updateInfo.a(updateOptions)!!.intentSender
            activity.startIntentSenderForResult(
                sender, 7294, null, 0, 0, 0, null
            )
        }
    }
}
