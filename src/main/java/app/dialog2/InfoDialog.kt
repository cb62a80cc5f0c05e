/*
 * Bottom-sheet dialog like ConfirmDialog, but its title and message come from string resource ids
 * and its buttons are plain TextViews. Creation checks four required views. setupViews binds
 * cancel to InfoDialogClickListener index 0 and confirm to index 1, and setupListeners applies any
 * non-null resource id. The sheet is expanded on start.
 */
package app.dialog2

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding.InfoBinding
import app.view.ViewBinder
import androidx.viewbinding.ViewBindings
import com.easy.all.language.translate.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class InfoDialog : BindingBottomSheetFragment<InfoBinding>() {
    var titleTextRes: Int? = null
    var messageTextRes: Int? = null
    /**
     * The confirm button runs this just before dismissal and ignores its result.
     */
    var onConfirm: (() -> Any?)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): InfoBinding {
        val root = inflater.inflate(R.layout.dialog_confirm, container, false)
        // Each lookup throws NullPointerException naming the missing resource, so a layout
        // mismatch shows up at creation.
        val btnCancel = ViewBindings.findChildViewById<TextView>(root, R.id.btnCancel)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.btnCancel)
            )
        val btnConfirm = ViewBindings.findChildViewById<TextView>(root, R.id.btnConfirm)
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
        return InfoBinding(
            root as RelativeLayout,
            btnCancel,
            btnConfirm,
            tvMsg,
            tvTitle
        )
    }

    override fun setupViews() {
        // The index order is the reverse of ConfirmDialog's: here 0 is cancel and 1 is confirm.
        ViewBinder.bindClick(InfoDialogClickListener(this, 0), binding.btnCancel)
        ViewBinder.bindClick(InfoDialogClickListener(this, 1), binding.btnConfirm)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun setupListeners() {
        // A null id keeps the text from the layout.
        titleTextRes?.let { binding.tvTitle.setText(it) }
        messageTextRes?.let { binding.tvMsg.setText(it) }
    }

    override fun onStart() {
        super.onStart()
        // The view must sit inside a parent View, the bottom-sheet container, or the !! throws.
        // State 3 is STATE_EXPANDED.
        val bottomSheet = view?.parent as? View
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.setState(3)
    }
}
