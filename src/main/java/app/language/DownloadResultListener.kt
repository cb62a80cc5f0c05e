package app.language

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import app.analytics.EventReporter
import app.support.ToastUtils
import app.util3.AppHelper

class DownloadResultListener(
    val key: String,
    val fileName: String
) : OnFailureListener, OnCompleteListener<Void> {
    /**
     * onComplete is also invoked for failed tasks, so this runs however the download ends; the
     * success toast only for a successful task (onFailure shows the failure one).
     */
    override fun onComplete(task: Task<Void>) {
        // On both paths the key is removed first, so a pending entry never outlives its task.
        LanguageModels.pendingDownloads.remove(key)
        EventReporter.logEvent2("DT_Offline_trans_download", null)
        if (task.isSuccessful) ToastUtils.show(AppHelper.context().getString(2131952209, fileName))
        LanguageModels.refreshDownloadedModels()
    }

    override fun onFailure(p0: Exception) {
        LanguageModels.pendingDownloads.remove(key)
        ToastUtils.show(AppHelper.context().getString(2131952206, fileName))
        LanguageModels.refreshDownloadedModels()
    }
}
