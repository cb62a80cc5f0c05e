/*
 * Receives the Play Core update info requested by UpdateHelper.startUpdate and decides whether to
 * start the Play update flow. It sets startedFlag, the Ref that startUpdate also passes to its
 * TaskResultListener instances, and clears UpdateHelper.updatePrompted. Availability 2 starts the
 * flow with updateType after delayedUpdateLauncher's three-second wait, availability 3 starts it
 * at once, and other values do nothing.
 */
package app.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions

class AppUpdateResultHandler(
    val startedFlag: Ref.BooleanRef,
    val activity: FragmentActivity?,
    val updateManager: AppUpdateManager,
    val updateType: Int
) : Function1<AppUpdateInfo?, Unit> {

    override fun invoke(info: AppUpdateInfo?) {
        startedFlag.element = true
        UpdateHelper.updatePrompted = false

        if (info!!.updateAvailability() == 2) {
            val scope = activity!!.lifecycleScope
            // Bound to the activity's lifecycle scope, so the pending launch is cancelled if the
            // activity is destroyed during the wait.
            scope.launch(Dispatchers.Main) {
                delayedUpdateLauncher(updateManager, info, activity, updateType)
            }
        } else if (info.updateAvailability() == 3) {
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
            // This branch ignores updateType: it always uses type 1 and disallows asset pack
            // deletion.
            val updateOptions = AppUpdateOptions.newBuilder(1).setAllowAssetPackDeletion(false).build()
            // The info's started flag is set before launching so a repeated callback cannot start
            // the same flow twice.
            // 7294 must match UpdateHelper.onActivityResult.
            if (activity != null) {
                updateManager.startUpdateFlowForResult(info, activity, updateOptions, 7294)
            }
        }
    }
}
