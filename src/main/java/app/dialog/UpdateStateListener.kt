package app.dialog

import app.api.AppUpdateInfo
import app.floating.DeferredAction
import com.easy.all.language.translate.BaseApplication
import com.google.android.play.core.install.zza
import v5.d_2

class UpdateStateListener(
    val appUpdateManager: d_2,
    val installInfo: AppUpdateInfo
) {

    /**
     * Only state value 11 is acted on. It unregisters the listener held in
     * UpdateHelper.stateListener, then prompts in the current activity.
     */
    fun onStateUpdate(state: zza) {
        if (state.a == 11) {
            val listener = UpdateHelper.stateListener
            if (listener != null) {
                // Locks the manager, then the registry, in the same order as registration in
                // UpdateHelper.startUpdate.
                synchronized(appUpdateManager) {
                    val registry = appUpdateManager.b
                    synchronized(registry) {
                        registry.a.t("unregisterListener")
                        registry.d.remove(listener)
                        registry.a()
                    }
                }
            }
            val context = BaseApplication.currentActivity
            if (context != null) {
                val dialog = InstallPromptDialog(context)
                val siteCode = 1
                // forceUpdate 1 locks the dialog.
                dialog.locked = installInfo.forceUpdate == siteCode
                dialog.onRestart = DeferredAction(appUpdateManager, 1)
                dialog.show()
            }
        }
    }
}
