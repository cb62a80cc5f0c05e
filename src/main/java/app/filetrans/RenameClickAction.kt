/*
 * Handles clicks in RenameDialog, with the action code choosing the behaviour. Code 0 checks the
 * typed name and, if it passes, hands it on and closes. Codes 1 and 2 hide the keyboard and close.
 * Any other code empties the name field.
 */
package app.filetrans

import android.view.View
import app.core.KeyboardUtils
import app.support.ToastUtils
import app.util3.AppHelper
import com.easy.all.language.translate.R
import kotlin.text.Regex

internal class RenameClickAction(private val dialog: RenameDialog, private val action: Int) :
    (View) -> Unit {
    override fun invoke(v: View) {
        when (action) {
            0 -> {
                // Surrounding spaces are dropped, so "  a.txt " becomes "a.txt".
                val newName = dialog.binding.etName.text.toString().trim()
                KeyboardUtils.hideKeyboard(dialog.binding.etName)
                // The toast shows this set of characters, the same set the pattern rejects.
                val illegal = "\\/:*?\"<>|"
                val pattern = Regex("[\\\\/:*?\"<>|]")
                // The dialog stays open while the name is rejected, so the user can edit it.
                if (pattern.containsMatchIn(newName)) {
                    ToastUtils.showToast(
                        AppHelper.getAppContext().getString(
                            R.string.illegal_characters_detected,
                            illegal
                        )
                    )
                } else {
                    // An empty name passes the check. With no callback set, the dialog still
                    // closes.
                    dialog.renameCallback?.invoke(newName)
                    dialog.dismissAllowingStateLoss()
                }
            }

            1 -> {
                KeyboardUtils.hideKeyboard(dialog.binding.etName)
                dialog.dismissAllowingStateLoss()
            }

            2 -> {
                KeyboardUtils.hideKeyboard(dialog.binding.etName)
                dialog.dismissAllowingStateLoss()
            }

            else -> dialog.binding.etName.setText("")
        }
    }
}
