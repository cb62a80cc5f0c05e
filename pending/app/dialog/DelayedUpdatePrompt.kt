package app.dialog

import androidx.fragment.app.FragmentActivity
import app.api.AppUpdateInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal suspend fun delayedUpdatePrompt(
    statePromptFlag: Ref.BooleanRef,
    activity: FragmentActivity,
    appUpdateInfo: AppUpdateInfo
) {
    // After 500 ms, shows the dialog only if the flag is still unset. updatePrompted is reset
    // either way.
    delay(500L)
    if (!statePromptFlag.element) {
        UpdateHelper.showUpdateDialog(activity, appUpdateInfo)
    }
    UpdateHelper.updatePrompted = false
}
