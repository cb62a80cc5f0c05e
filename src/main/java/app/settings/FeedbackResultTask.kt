package app.settings

import app.support.ToastUtils
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.setting.FeedbackActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Ends a feedback upload on the main thread: the loading dialog closes, then a sent feedback thanks
 * the user and closes the screen, and a failed one says so and lets the user send again.
 */
class FeedbackResultTask(private val activity: FeedbackActivity, private val success: Boolean) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.isActivityGone()) return
        runCatching { activity.helper.dismiss() }
        if (success) {
            ToastUtils.show(activity, R.string.toast_thanks_feedback)
            activity.finish()
        } else {
            ToastUtils.show(activity, R.string.toast_error_feedback)
            activity.getBinding().btnSubmit.isEnabled = true
        }
    }
}
