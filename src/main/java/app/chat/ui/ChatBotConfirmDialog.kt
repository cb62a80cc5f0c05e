/*
 * A bottom-sheet confirmation dialog. inflateBinding builds the view binding by looking up each
 * required view. setupViews wires the close and confirm buttons to DialogButtonAction.
 * setupListeners makes the window transparent and full-width and narrows the content on wide
 * screens. If onConfirm is set before the user taps confirm, it runs before the dialog dismisses,
 * and taps outside the sheet do not cancel it.
 */
package app.chat.ui

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.binding.ChatBotConfirmDialogBinding as ConfirmDialogBinding
import app.dialog2.BindingBottomSheetFragment
import app.screen.ScreenUtils
import app.ui.AppUtils
import app.view.ViewBinder
import kotlin.math.roundToInt

class ChatBotConfirmDialog : BindingBottomSheetFragment<ConfirmDialogBinding>() {

    var onConfirm: ConfirmCallback? = null

    override fun inflateBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): ViewBinding {
        val root = layoutInflater.inflate(2131558837, viewGroup, false)
        // missingId always holds the ID of the lookup in progress, so when any lookup returns
        // null, the exception thrown after the nested checks names exactly that view.
        var missingId = 2131362450
        val btnConfirm = AppUtils.findViewRecursive(missingId, root) as TextView?
        if (btnConfirm != null) {
            missingId = 2131362757
            val container = AppUtils.findViewRecursive(missingId, root) as FrameLayout?
            if (container != null) {
                missingId = 2131363083
                val ivClose = AppUtils.findViewRecursive(missingId, root) as AppCompatImageView?
                if (ivClose != null) {
                    missingId = 2131363109
                    val ivIcon = AppUtils.findViewRecursive(missingId, root) as AppCompatImageView?
                    if (ivIcon != null) {
                        missingId = 2131363309
                        val contentLayout = AppUtils.findViewRecursive(missingId, root) as ConstraintLayout?
                        if (contentLayout != null) {
                            missingId = 2131363848
                            val main = AppUtils.findViewRecursive(missingId, root)
                            if (main != null) {
                                missingId = 2131364149
                                val tvTitle = AppUtils.findViewRecursive(missingId, root) as TextView?
                                if (tvTitle != null) {
                                    missingId = 2131364161
                                    val tvMessage = AppUtils.findViewRecursive(missingId, root) as TextView?
                                    if (tvMessage != null) {
                                        // This is reached only when every lookup succeeded; the
                                        // cast throws ClassCastException if the inflated root is
                                        // not a FrameLayout.
                                        return ConfirmDialogBinding(root as FrameLayout, btnConfirm, container, ivClose, contentLayout, main)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        // Kind 0 only dismisses the dialog; kind 1 runs onConfirm first and then dismisses.
        ViewBinder.addListener(DialogButtonAction(this, 0), binding.ivClose)
        ViewBinder.addListener(DialogButtonAction(this, 1), binding.btnConfirm)
    }

    override fun setupListeners() {
        val dialog: Dialog? = getDialog()
        if (dialog != null) {
            val window = dialog.getWindow()
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(0))
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the screen
                // width and its height follows the content, while the transparent drawable
                // replaces the window's default background.
                window.setLayout(-1, -2)
            }
        }
        // Limits the dialog width on wide screens
        if (ScreenUtils.screenWidth().toFloat() / ScreenUtils.screenHeight() > 0.53333336f) {
            val main = binding.main
            val layoutParams = main.getLayoutParams()
            // For example, a 1080x2400 screen has a ratio of 0.45 and nothing changes; a 1600x2560
            // screen has a ratio of 0.625, which is above the threshold, so main becomes
            // round(2560 × 0.53333336) = 1365 pixels wide.
            layoutParams.width = (ScreenUtils.screenHeight() * 0.53333336f).roundToInt()
            main.setLayoutParams(layoutParams)
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Only touches outside the sheet are blocked here; cancelling with the back button is not
        // changed.
        dialog.setCanceledOnTouchOutside(false)
    }
}
