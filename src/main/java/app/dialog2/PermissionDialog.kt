/*
 * Full-screen dialog that asks the user to allow drawing over other apps. setupListeners binds the
 * root layout to SwitchLambda(29) and the allow and deny texts to PermissionDialogClickListener
 * indices 0 and 1. dismiss is overridden so that onDismissListener and then callback run after the
 * window closes. Both buttons reach these hooks through dismiss.
 */
package app.dialog2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.PermissionBinding
import app.floating.DeferredAction
import app.floating.SwitchLambda
import app.view.ViewBinder
import androidx.viewbinding.ViewBindings
import com.easy.all.language.translate.R

class PermissionDialog(context: Context) : BindingDialog<PermissionBinding>(context) {
    /**
     * Runs on every call to dismiss, before callback.
     */
    var onDismissListener: DeferredAction? = null
    var callback: (() -> Unit)? = null

    override fun setupListeners() {
        ViewBinder.bindClick(SwitchLambda(29), binding.clDt)
        ViewBinder.bindClick(PermissionDialogClickListener(this, 0), binding.tvAllow)
        ViewBinder.bindClick(PermissionDialogClickListener(this, 1), binding.tvDeny)
    }

    override fun dismiss() {
        // super.dismiss comes first, so both hooks run after the dialog has begun closing; each is
        // skipped when null.
        super.dismiss()
        onDismissListener?.invoke()
        callback?.invoke()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PermissionBinding {
        val root = inflater.inflate(R.layout.dialog_permission, null, false)
        // The root layout fills both of the first two PermissionBinding slots.
        val layout = root as ConstraintLayout
        // ivContentDt is checked for presence but is not kept.
        ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivContentDt)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.ivContentDt)
            )
        val tvAllow = ViewBindings.findChildViewById<TextView>(root, R.id.tvAllow)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tvAllow)
            )
        val tvDeny = ViewBindings.findChildViewById<TextView>(root, R.id.tvDeny)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tvDeny)
            )
        val tvTitle = ViewBindings.findChildViewById<TextView>(root, R.id.tvTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tvTitle)
            )
        return PermissionBinding(
            layout, layout,
            tvAllow,
            tvDeny,
            tvTitle
        )
    }

    override fun setupViews() {
        window?.apply {
            // The transparent background and MATCH_PARENT on both axes make the window cover the
            // screen with only the layout visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
        // The title is a format string whose argument is another string resource.
        binding.tvTitle.text = context.getString(
            R.string.g_str_drawing_over_other_apps_msg,
            context.getString(R.string.bsb)
        )
    }
}
