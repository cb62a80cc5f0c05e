/*
 * Routes several callback types through one listener class, choosing behaviour by the integer
 * `kind` and casting `target` to the type that the branch expects. Activity results deliver a
 * picked Uri or an ActivityResult to the camera, file-translation and file-selection screens.
 * Window-inset callbacks record the system-bar sizes on the activity. The soft-keyboard callback
 * reads those recorded insets back to pad the chat screen. The Play Services task callbacks either
 * forward a success value or remove a downloaded offline translation model.
 */
package app.language

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.analytics.EventReporter
import app.base.BaseActivity
import app.binding.ChatBotBinding
import databinding.ChatBotGuideBinding
import app.language.CameraDialogAction
import app.language.ResultLambda
import app.language.UriAction
import app.dispatch.ActionLambda
import app.ads2.StatusBarUtils as ScreenUtils
import app.launch.FileTransLauncher
import app.support.DialogUtils
import app.support.FileInfoUtils
import app.support.ToastUtils
import app.util3.AppHelper
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.easy.all.language.translate.ui.camera.CamTransActivity
import com.easy.all.language.translate.ui.chat.ChatBotActivity
import com.easy.all.language.translate.ui.chat.ChatBotGuideActivity
import com.easy.all.language.translate.ui.file.FileTransActivity
import com.easy.all.language.translate.ui.file.FileTransSelectActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import java.io.File
import java.io.IOException
import java.util.concurrent.ScheduledFuture
import kotlin.jvm.internal.Ref
import kotlin.math.max

/**
 * `target` and `kind` must be passed as a matching pair; any other pairing fails with a
 * ClassCastException at the first cast in the callback.
 */
class CallbackAdapter(val target: Any?, val kind: Int) :
    OnSuccessListener<Any?>, OnCompleteListener<Any?>, ActivityResultCallback<Any?>,
    OnApplyWindowInsetsListener, KeyboardUtils.OnSoftInputChangedListener {
    /**
     * For kinds 22, 27 and the fallback branch, the result is a nullable Uri, and a null Uri
     * (nothing picked) does nothing; any kind other than 5, 22 and 27 is handled as the
     * file-selection screen.
     */
    override fun onActivityResult(error: Any?) {
        when (kind) {
            5 -> {
                val activityResult = error as ActivityResult
                val action = target as ActionLambda
                action.invoke(activityResult)
            }
            22 -> {
                val uri = error as Uri?
                if (uri != null) {
                    val activity = target as CamTransActivity
                    // The camera screen switches to gallery mode first, then shows the dialog;
                    // only the confirm action carries the picked Uri.
                    activity.switchMode(activity.galleryMode)
                    DialogUtils.showDialog(
                        activity,
                        LanguageModels.promptText(CurrentLanguages.source, CurrentLanguages.target),
                        onCancel = CameraDialogAction(activity, 0),
                        onConfirm = UriAction(8, activity, uri)
                    )
                }
            }
            27 -> {
                val uri = error as Uri?
                val activity = target as FileTransActivity
                if (uri != null) {
                    // The Uri is used only when the queried info has a non-null "mime_type";
                    // otherwise the pick is dropped without feedback.
                    if (FileInfoUtils.queryFileInfo(activity, uri)["mime_type"] as String? != null) {
                        activity.selectedUri = uri
                        EventReporter.logEventValue("DT_File_trans_page", "fail")
                        activity.translateFile(uri)
                    }
                }
            }
            else -> {
                val uri = error as Uri?
                val activity = target as FileTransSelectActivity
                // The activity's isClosing() check stops a launch from a screen that is already
                // going away.
                if (uri != null && !activity.isClosing()) {
                    val mimeType = FileInfoUtils.queryFileInfo(activity, uri)["mime_type"] as String?
                    if (mimeType != null) {
                        EventReporter.logEventValue("DT_File_trans_page", "device")
                        FileTransLauncher.start(activity, uri, mimeType, null, fromDevice = true)
                    }
                }
            }
        }
    }

    /**
     * A positive height means the keyboard is showing. The bottom padding stacks the keyboard
     * height on the recorded bottom inset, so height 800 with bottomInset 48 gives 848.
     */
    override fun onSoftInputChanged(height: Int) {
        val activity = target as ChatBotActivity
        if (height > 0) {
            val binding = activity.viewBinding() as ChatBotBinding
            binding.topPanel.visibility = View.GONE
            (activity.viewBinding() as ChatBotBinding).rootLayout.setPadding(
                0, activity.topInset, 0, height + activity.bottomInset
            )
            val view = (activity.viewBinding() as ChatBotBinding).cardStart
            val layoutParams = view.layoutParams
            // This explicit check fails the same way a non-null cast would if the card has no
            // layout params yet.
            if (layoutParams == null) throw NullPointerException("null cannot be cast to non-null type androidx.constraintlayout.widget.ConstraintLayout.LayoutParams")
            val layoutParams2 = layoutParams as ConstraintLayout.LayoutParams
            // -2 is WRAP_CONTENT, so the card shrinks to its content while the keyboard takes
            // space.
            layoutParams2.height = -2
            view.layoutParams = layoutParams2
        } else {
            val binding = activity.viewBinding() as ChatBotBinding
            binding.topPanel.visibility = View.VISIBLE
            (activity.viewBinding() as ChatBotBinding).rootLayout.setPadding(
                0, activity.topInset, 0, activity.bottomInset
            )
            val view = (activity.viewBinding() as ChatBotBinding).cardStart
            val layoutParams = view.layoutParams
            if (layoutParams == null) throw NullPointerException("null cannot be cast to non-null type androidx.constraintlayout.widget.ConstraintLayout.LayoutParams")
            val layoutParams2 = layoutParams as ConstraintLayout.LayoutParams
            // 0 is MATCH_CONSTRAINT in ConstraintLayout, so the card stretches between its
            // constraints again once the keyboard hides.
            layoutParams2.height = 0
            view.layoutParams = layoutParams2
        }
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            17 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val activity = target as BaseActivity
                val oldBottom = activity.bottomInset
                val oldTop = activity.topInset
                val top = insets.top
                val bottom = insets.bottom
                // Padding is touched only when a bar size changed, so repeated dispatches with the
                // same insets leave the view alone.
                if (top != oldTop || bottom != oldBottom) {
                    // The top inset is never smaller than the status-bar height that ScreenUtils
                    // reports.
                    val newTop = max(top, ScreenUtils.statusBarHeight())
                    activity.topInset = newTop
                    activity.bottomInset = bottom
                    if (activity.fitsInsets()) {
                        // The old inset is swapped for the new one, which keeps any base padding.
                        // With paddingTop 100, oldTop 0 and newTop 60, the result is 160; a later
                        // newTop of 72 gives 160-60+72 = 172.
                        val paddingTop = if (activity.padTop()) view.paddingTop - oldTop + newTop else view.paddingTop
                        val paddingBottom =
                            if (activity.padBottom()) view.paddingBottom - oldBottom + bottom else view.paddingBottom
                        view.setPadding(insets.left, paddingTop, insets.right, paddingBottom)
                    }
                }
                // The insets are returned unconsumed, so child views still receive them.
                return windowInsets
            }
            else -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val top = insets.top
                // The guide screen takes the side and bottom insets as padding, while the top
                // inset becomes the top margin of svContent.
                view.setPadding(insets.left, 0, insets.right, insets.bottom)
                val binding = (target as ChatBotGuideActivity).viewBinding() as ChatBotGuideBinding
                val view2 = binding.svContent
                val layoutParams = view2.layoutParams
                if (layoutParams == null) throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams")
                val layoutParams2 = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams2.topMargin = top
                view2.layoutParams = layoutParams2
                return windowInsets
            }
        }
    }

    /**
     * The task itself is never inspected, so the deletion runs however the task ended.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            1 -> {
                val languageRef = target as Ref.ObjectRef<String>
                // The change is written into the shared ref, so whoever holds it afterwards sees
                // "iw".
                if (languageRef.element == "he") {
                    languageRef.element = "iw"
                }
                val modelsDir = File(
                    AppHelper.application().noBackupFilesDir, "com.google.mlkit.translate.models"
                )
                val fileName = languageRef.element + "_en"
                val file = File(modelsDir, fileName)
                // At most one file is deleted. If "<lang>_en" exists, the "en_<lang>" name is not
                // checked.
                if (file.exists()) {
                    FileUtils.delete(file)
                } else {
                    val modelsDir2 = File(
                        AppHelper.application().noBackupFilesDir,
                        "com.google.mlkit.translate.models"
                    )
                    val reverseFileName = "en_" + languageRef.element
                    val file3 = File(modelsDir2, reverseFileName)
                    if (file3.exists()) {
                        FileUtils.delete(file3)
                    }
                }
                // Logging, the toast and the refresh run whether or not a file was found and
                // deleted.
                EventReporter.logEvent2("DT_Offline_trans_delete", null)
                ToastUtils.showRes(2131952196)
                LanguageModels.refreshDownloadedModels()
            }

            else -> throw UnsupportedOperationException()
        }
    }

    /**
     * Only kind 0 is supported; it forwards the task's result as-is, including null, to the
     * ResultLambda. Any other kind throws.
     */
    override fun onSuccess(obj: Any?) {
        when (kind) {
            0 -> {
                val action = (target as ResultLambda)
                action.invoke(obj)
            }
            else -> throw UnsupportedOperationException()
        }
    }

}
