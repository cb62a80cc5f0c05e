/*
 * Bottom sheet that offers an optional update with its content, version, Update and Later buttons.
 * createBinding verifies six required views, and setupListeners fills them and wires them from
 * updateInfo. onDismiss clears UpdateHelper.updatePrompted.
 */
package app.dialog

import android.content.DialogInterface
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.api.AppUpdateInfo
import app.dialog2.BindingBottomSheetFragment
import androidx.viewbinding.ViewBinding
import app.binding.UpdatePromptBinding
import app.view.ViewBinder as ClickUtils
import app.util.DualTargetClickAction
import app.util.TargetClickAction
import androidx.viewbinding.ViewBindings

public class UpdatePromptDialogFragment : BindingBottomSheetFragment<UpdatePromptBinding>() {

    public var updateInfo: AppUpdateInfo? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558868, container, false)
        // Id of the first required child that is missing
        var id = 2131363218
        val line = ViewBindings.findChildViewById<android.view.View>(view, 2131363218)
        // line may be any View type, and the LinearLayout below is only checked for presence and
        // is not kept in the binding.
        if (line != null) {
            id = 2131363239
            if ((ViewBindings.findChildViewById(view, 2131363239) as LinearLayout?) != null) {
                id = 2131364011
                val tvContent = ViewBindings.findChildViewById(view, 2131364011) as TextView?
                if (tvContent != null) {
                    id = 2131364056
                    val tvLater = ViewBindings.findChildViewById(view, 2131364056) as TextView?
                    if (tvLater != null) {
                        id = 2131364181
                        val tvUpdate = ViewBindings.findChildViewById(view, 2131364181) as TextView?
                        if (tvUpdate != null) {
                            id = 2131364186
                            val tvVersion = ViewBindings.findChildViewById(view, 2131364186) as TextView?
                            if (tvVersion != null) {
                                return UpdatePromptBinding(view as ConstraintLayout, line, tvContent, tvLater, tvUpdate, tvVersion)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
    }

    /** [showSafely] under the name UpdateHelper uses for the optional prompt. */
    fun showPrompt(manager: FragmentManager) = showSafely(manager)

    override fun setupListeners() {
        // Without updateInfo the sheet closes through dismissAllowingStateLoss, which does not
        // throw if the host's state is already saved.
        val col: AppUpdateInfo = updateInfo ?: run {
            dismissAllowingStateLoss()
            return
        }

        binding.tvContent.text = col.content
        binding.tvVersion.text = "V" + updateInfo?.clientVersion

        // Kind 3 picks the prompt's update action in DualTargetClickAction, where the notice
        // fragment uses kind 4.
        ClickUtils.setOnClick(DualTargetClickAction(3, this, col), binding.tvUpdate)
        binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()

        // Later is handled by TargetClickAction with this fragment and code 6.
        ClickUtils.setOnClick(TargetClickAction(this, 6), binding.tvLater)

        // Cancelling runs CancelListener kind 0. When showDialog is set, it raises the stored
        // ignore count for this appVersion, for example from 2 to 3.
        dialog?.setOnCancelListener(CancelListener(col, 0))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cleared on every dismissal, whatever closed the sheet, so UpdateHelper's flag does not
        // stay set after the sheet is gone.
        UpdateHelper.updatePrompted = false
    }
}
