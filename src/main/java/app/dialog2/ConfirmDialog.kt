/*
 * Bottom-sheet confirmation dialog whose title, message and button labels come from optional
 * fields set on the instance. createBinding inflates the layout and checks four required views.
 * setupViews wires confirm and cancel to ConfirmDialogClickListener, and setupListeners copies any
 * non-null field into the views. On start the sheet is expanded.
 */
package app.dialog2

import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding.PageLayout
import app.dialog.CancelListener
import app.floating.SwitchAction
import app.view.ViewBinder
import androidx.viewbinding.ViewBindings
import com.easy.all.language.translate.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ConfirmDialog : BindingBottomSheetFragment<PageLayout>() {
    var title: String? = null
    var message: String? = null
    var cancelTextRes: Int? = null
    var confirmTextRes: Int? = null
    /**
     * The confirm button calls this before dismissing and discards its return value.
     */
    var onConfirm: (() -> Any?)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PageLayout {
        val root = inflater.inflate(R.layout.dialog_message_confirm, container, false)
        // A missing view fails creation at once with its resource name in the message, not later
        // when it is used.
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
        return PageLayout(
            root as RelativeLayout,
            btnCancel,
            btnConfirm,
            tvMsg,
            tvTitle
        )
    }

    override fun setupViews() {
        // Index 0 runs onConfirm and then dismisses; index 1 only dismisses.
        ViewBinder.bindClick(ConfirmDialogClickListener(this, 0), binding.btnConfirm)
        ViewBinder.bindClick(ConfirmDialogClickListener(this, 1), binding.btnCancel)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun setupListeners() {
        // The fields are read only here, so a null field keeps the layout's text and later changes
        // are not shown.
        title?.let { binding.tvTitle.text = it }
        message?.let { binding.tvMsg.text = it }
        // These two fields are string resource ids, passed to setText(int).
        cancelTextRes?.let { binding.btnCancel.setText(it) }
        confirmTextRes?.let { binding.btnConfirm.setText(it) }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog.setOnCancelListener(CancelListener(this, 2))
    }

    override fun onStart() {
        super.onStart()
        // The fragment's view sits inside the bottom-sheet container, so its parent is what
        // BottomSheetBehavior attaches to; a missing parent throws at the !!.
        val bottomSheet = view?.parent as? View
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully instead of stopping at
        // its peek height.
        behavior.setState(3)
    }
}
