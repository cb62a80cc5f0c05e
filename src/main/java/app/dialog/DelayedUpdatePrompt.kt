/*
 * Waits 500 ms, then shows UpdateHelper's own update dialog only if statePromptFlag is still
 * false, meaning AppUpdateResultHandler, which sets that shared flag, has not run by then;
 * updatePrompted is cleared either way. DelayedUpdatePrompt wraps the same call as a suspend
 * block.
 */
package app.dialog

import androidx.fragment.app.FragmentActivity
import app.api.AppUpdateInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun delayedUpdatePrompt(
    statePromptFlag: Ref.BooleanRef,
    activity: FragmentActivity,
    appUpdateInfo: AppUpdateInfo
) {
    delay(500L)
    if (!statePromptFlag.element) {
        UpdateHelper.showUpdateDialog(activity, appUpdateInfo)
    }
    UpdateHelper.updatePrompted = false
}

/** [delayedUpdatePrompt] as the block TaskResultListener launches; the continuation is unused. */
class DelayedUpdatePrompt(
    private val statePromptFlag: Ref.BooleanRef,
    private val activity: FragmentActivity,
    private val appUpdateInfo: AppUpdateInfo,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = delayedUpdatePrompt(statePromptFlag, activity, appUpdateInfo)
}
