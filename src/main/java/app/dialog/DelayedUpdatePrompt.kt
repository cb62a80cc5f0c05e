package app.dialog

import androidx.fragment.app.FragmentActivity
import app.api.AppUpdateInfo
import kotlin.jvm.internal.A_2
import kotlinx.coroutines.delay

internal suspend fun delayedUpdatePrompt(
    statePromptFlag: A_2,
    activity: FragmentActivity,
    appUpdateInfo: AppUpdateInfo
) {
    // After 500 ms, shows the dialog only if the flag is still unset. updatePrompted is reset
    // either way.
    delay(500L)
    if (!statePromptFlag.n) {
        UpdateHelper.showUpdateDialog(activity, appUpdateInfo)
    }
    UpdateHelper.updatePrompted = false
}
