package app.dialog

import androidx.fragment.app.K_2
import app.api.AppUpdateInfo
import app.coroutines.CoroutineLauncher
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import kotlin.jvm.internal.Ref

/**
 * done is shared with the caller so it can see when the request has settled.
 */
class TaskResultListener(
    val done: Ref.BooleanRef,
    val fragment: K_2,
    val updateInfo: AppUpdateInfo
) : OnCompleteListener<Any>, OnFailureListener {

    /**
     * The prompt is not shown here. It is deferred to DelayedUpdatePrompt on the default scope,
     * which gets the same done flag.
     */
    override fun onComplete(it: Task<Any>) {
        CoroutineLauncher.launch(
            CoroutineLauncher.defaultScope(),
            null,
            null,
            DelayedUpdatePrompt(done, fragment, updateInfo, null),
            3
        )
    }

    override fun onFailure(it: Exception) {
        // On failure, done is marked and updatePrompted is cleared before the update dialog is
        // shown directly.
        done.element = true
        UpdateHelper.updatePrompted = false
        UpdateHelper.showUpdateDialog(fragment, updateInfo)
    }
}
