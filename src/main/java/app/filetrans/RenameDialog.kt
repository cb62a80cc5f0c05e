/*
 * A bottom-sheet dialog for editing a name. setupViews wires the confirm, cancel, background and
 * clear views to RenameClickAction codes 0 to 3. It also adds a text watcher and sets
 * BackKeyListener code 0 for the back key. setupListeners pre-fills currentName, so that field
 * must be set before it runs. Confirm passes the trimmed name to renameCallback.
 */
package app.filetrans

import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.RenameDialogBinding
import app.click.ClickActionListener
import app.core.KeyboardUtils
import app.dialog2.BindingBottomSheetFragment
import app.floating.UiCallback
import app.text.RenameTextWatcher
import app.view.ViewBinder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RenameDialog : BindingBottomSheetFragment<RenameDialogBinding>() {
    /**
     * Receives the trimmed, valid name when confirm is clicked.
     */
    var renameCallback: UiCallback? = null
    var currentName: String = ""

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RenameDialogBinding {
        return RenameDialogBinding.inflate(inflater)
    }

    override fun setupViews() {
        ViewBinder.setClickAction(RenameClickAction(this, 0), binding.btnConfirm)
        ViewBinder.setClickAction(RenameClickAction(this, 1), binding.btnCancel)
        binding.llContent.setOnClickListener(ClickActionListener(1))
        ViewBinder.setClickAction(RenameClickAction(this, 2), binding.flBg)
        binding.etName.addTextChangedListener(RenameTextWatcher(this, 3))
        ViewBinder.setClickAction(RenameClickAction(this, 3), binding.ivClear)
        // If the dialog is null here, no back-key listener is set.
        dialog?.setOnKeyListener(BackKeyListener(this, 0))
    }

    override fun setupListeners() {
        val noName = TextUtils.isEmpty(currentName)
        // Confirm starts disabled when there is no name to show.
        binding.btnConfirm.isEnabled = !noName
        binding.etName.setText(currentName)
        if (!noName) {
            // Selecting all lets new typing replace the whole old name.
            binding.etName.selectAll()
            lifecycleScope.launch {
                // Focus is asked for 300 ms later. Any exception it throws is caught and dropped.
                delay(300)
                runCatching { binding.etName.requestFocus() }
            }
        }
        // The keyboard is asked for even when the name is empty.
        KeyboardUtils.showKeyboard(binding.etName)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The keyboard is hidden before the base class dismisses.
        KeyboardUtils.hideKeyboard(binding.etName)
        super.onDismiss(dialog)
    }
}
