/*
 * Bridges the result of an app update lookup task to the app's own update flow. On completion it
 * launches DelayedUpdatePrompt on the main scope with the shared done flag. On failure it sets
 * done at once, clears UpdateHelper.updatePrompted and shows the app's update dialog instead.
 */
package app.dialog

import androidx.fragment.app.FragmentActivity
import app.api.AppUpdateInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class TaskResultListener(
    val done: Ref.BooleanRef,
    val fragment: FragmentActivity,
    val updateInfo: AppUpdateInfo
) : OnCompleteListener<com.google.android.play.core.appupdate.AppUpdateInfo>, OnFailureListener {

    override fun onComplete(it: Task<com.google.android.play.core.appupdate.AppUpdateInfo>) {
        MainScope().launch(
            block = DelayedUpdatePrompt(done, fragment, updateInfo, null)
        )
    }

    override fun onFailure(it: Exception) {
        done.element = true
        UpdateHelper.updatePrompted = false
        UpdateHelper.showUpdateDialog(fragment, updateInfo)
    }
}
