package app.text

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.filetrans.RenameDialog

/**
 * Follows RenameDialog's name field (kind 3): Confirm is enabled only for a name that is not
 * blank, and the clear button shows only while there is text.
 */
class RenameTextWatcher(private val dialog: RenameDialog, private val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        dialog.binding.btnConfirm.isEnabled = text.isNotBlank()
        dialog.binding.ivClear.visibility = if (text.isEmpty()) View.INVISIBLE else View.VISIBLE
    }
}
