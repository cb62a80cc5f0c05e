/*
 * Watches Play Core install progress for the update started by UpdateHelper.startUpdate. When
 * installStatus() reports 11 it unregisters the instance saved in UpdateHelper.stateListener and,
 * if an activity is current, shows InstallPromptDialog, locked when forceUpdate is 1, with a
 * DeferredAction built from the manager as its install action.
 */
package app.dialog

import app.api.AppUpdateInfo
import app.floating.DeferredAction
import com.easy.all.language.translate.BaseApplication
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

class UpdateStateListener(
    val appUpdateManager: AppUpdateManager,
    val installInfo: AppUpdateInfo
) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == 11) {
            val listener = UpdateHelper.stateListener
            if (listener != null) {
                appUpdateManager.unregisterListener(listener)
            }
            val context = BaseApplication.currentActivity
            if (context != null) {
                val dialog = InstallPromptDialog(context)
                val siteCode = 1
                dialog.locked = installInfo.forceUpdate == siteCode
                dialog.onInstall = DeferredAction(appUpdateManager, 1)
                dialog.show()
            }
        }
    }
}
