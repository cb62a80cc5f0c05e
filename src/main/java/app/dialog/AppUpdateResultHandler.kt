package app.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.A_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import v5.a_2
import v5.d_2
import v5.k

/**
 * Success callback for the update-info task. It shares startedFlag with the task's other listeners
 * so they can tell a result arrived.
 */
class AppUpdateResultHandler(
    val startedFlag: A_2,
    val activity: FragmentActivity?,
    val updateManager: d_2,
    val updateType: Int
) : Function1<a_2?, Unit> {

    override fun invoke(info: a_2?) {
        // Set first: delayedUpdatePrompt skips its own dialog when the flag it is given is already
        // set.
        startedFlag.n = true
        UpdateHelper.updatePrompted = false

        // Value 2 defers the launch to delayedUpdateLauncher on the main thread. Value 3 starts at
        // once with type 1 instead of updateType.
        if (info!!.a == 2) {
            val scope = activity!!.lifecycleScope
            scope.launch(Dispatchers.Main) {
                delayedUpdateLauncher(updateManager, info, activity, updateType)
            }
        } else if (info.a == 3) {
            // Required-property check of the update options builder
            val setProperties = (0 or 1 or 2).toByte()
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
            val updateOptions = k(1, false)
            // h is set before launching so a repeated callback cannot start the same flow twice.
            // 7294 must match UpdateHelper.onActivityResult.
            if (activity != null && info.a(updateOptions) != null && !info.h) {
                info.h = true
                val sender = info.a(updateOptions)!!.intentSender
                activity.startIntentSenderForResult(
                    sender, 7294, null, 0, 0, 0, null
                )
            }
        }
    }
}
