/*
 * Dialog fragment that shows a title, a message and two buttons, and any of these texts can be
 * overridden by a string field. createBinding inflates the layout and fails fast if any of the
 * four views is missing. setupViews binds cancel to MessageDialogClickListener index 0 and confirm
 * to index 1. setupListeners copies non-null fields into the views.
 */
package app.dialog2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding.MessageBinding
import app.view.ViewBinder
import androidx.viewbinding.ViewBindings
import com.easy.all.language.translate.R

class MessageDialog : BindingDialogFragment<MessageBinding>() {
    var title: String? = null
    var cancelText: String? = null
    var confirmText: String? = null
    var message: String? = null

    /**
     * The confirm button invokes this before the dialog is dismissed.
     */
    var onConfirm: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MessageBinding {
        val root = inflater.inflate(R.layout.dialog_display_message, container, false)
        // Each lookup throws NullPointerException naming the missing resource, so a layout
        // mismatch shows up at creation.
        val btnCancel = ViewBindings.findChildViewById<Button>(root, R.id.btnCancel)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.btnCancel)
            )
        val btnConfirm = ViewBindings.findChildViewById<Button>(root, R.id.btnConfirm)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.btnConfirm)
            )
        val tvMsg = ViewBindings.findChildViewById<TextView>(root, R.id.tvMsg)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tvMsg)
            )
        val tvTitle = ViewBindings.findChildViewById<TextView>(root, R.id.tvTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tvTitle)
            )
        return MessageBinding(
            root as RelativeLayout,
            btnCancel,
            btnConfirm,
            tvMsg,
            tvTitle
        )
    }

    override fun setupViews() {
        // Index 0 only dismisses; index 1 runs onConfirm first.
        ViewBinder.bindClick(MessageDialogClickListener(this, 0), binding.btnCancel)
        ViewBinder.bindClick(MessageDialogClickListener(this, 1), binding.btnConfirm)
    }

    override fun setupListeners() {
        // The fields are read only here, so they take effect only if set before this runs; null
        // fields keep the layout's text.
        title?.let { binding.tvTitle.text = it }
        message?.let { binding.tvMsg.text = it }
        cancelText?.let { binding.btnCancel.text = it }
        confirmText?.let { binding.btnConfirm.text = it }
    }
}
