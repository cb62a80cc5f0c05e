/*
 * Handles the feedback screen's actions, with kind choosing the behaviour: 0 goes back, 1
 * validates and submits the form, and any other kind receives the upload result. For kind 1, the
 * handler disables the submit button, shows a non-cancelable LoadingDialog and launches
 * FeedbackUploadTask on AppScope. It passes a new kind-2 handler as the completion callback, and
 * that handler casts its argument to Boolean and launches FeedbackResultTask on a new MainScope.
 */
package app.settings

import app.dialog2.LoadingDialog
import app.support.AppScope
import app.support.FeedbackUploadTask
import app.support.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.easy.all.language.translate.ui.setting.FeedbackActivity
import java.util.regex.Pattern
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class FeedbackClickHandler(
    private val activity: FeedbackActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                // Navigate back
                activity.onBackPressed()
            }

            1 -> {
                // Handle click for submitting feedback
                val emailInput = activity.getBinding().etEmail.text.toString().trim()

                // Regular expression for validating email
                val emailPattern = Pattern.compile(
                    "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$"
                )

                // Validate the email input
                if (emailInput.isNotEmpty() && emailPattern.matcher(emailInput).matches()) {
                    // An empty or non-matching email shows one toast and nothing else. A valid
                    // email with no connection shows a different toast, leaving the button enabled
                    // and no dialog shown.
                    if (NetworkUtils.isConnected()) {
                        // Disable the submit button while sending
                        activity.getBinding().btnSubmit.isEnabled = false

                        // Show a non-cancelable loading dialog
                        activity.helper = LoadingDialog(activity, 0)
                        activity.helper?.setCancelable(false)
                        activity.helper?.show()

                        // Prepare the image file list
                        val imageFiles = activity.selectedImageUris.filterNotNull()

                        // Send feedback
                        val email = emailInput
                        val content = activity.getBinding().etContent.text.toString().trim()
                        // The upload must call back with a Boolean; null or any other type makes
                        // the cast in the else branch throw.
                        val onComplete = FeedbackClickHandler(activity, 2)

                        AppScope.launch(block = FeedbackUploadTask(imageFiles, onComplete, content, email))

                    } else {
                        ToastUtils.show(activity, 2131952012)

                    }
                } else {
                    ToastUtils.show(activity, 2131952219)

                }
            }

            else -> {
                // Result of the feedback upload
                val success = obj as Boolean
                MainScope().launch(block = FeedbackResultTask(activity, success))
            }
        }
    }
}
