/*
 * Click handler for the search dialog whose behaviour is fixed by mode at construction. Mode 0
 * switches the dialog into its input state: it shows the field and buttons, fades the other views
 * out, focuses the field and raises the keyboard. Any other mode hides the keyboard and closes the
 * dialog.
 */
package app.history

import android.view.View
import app.core.KeyboardUtils
import app.support.ToastUtils
import app.wordle.anim.AnimatorEventListener
import app.wordle.anim.TileFlipEndListener
import com.easy.all.language.translate.R

class DialogActionHandler(private val owner: SearchDialog, private val mode: Int) :
    Function1<View, Unit> {
    override fun invoke(view: View): Unit {
        when (mode) {
            0 -> {
                owner.binding.run {
                    // All six animations use duration 0, so the switch is immediate; only etInput,
                    // tvCancel and tvSubmit end at full opacity.
                    arrayOf<View>(layoutClose, layoutInput, tvTitle, etInput, tvCancel, tvSubmit).forEach { target ->
                        if (target == etInput || target == tvCancel || target == tvSubmit) {
                            target.visibility = View.VISIBLE
                            target.animate().alpha(1f).setDuration(0)
                                .setListener(AnimatorEventListener(null, 14)).start()
                        } else {
                            target.animate().alpha(0f).setDuration(0)
                                .setListener(TileFlipEndListener(owner, target, null, 1)).start()
                        }
                    }
                    etInput.requestFocus()
                    KeyboardUtils.showKeyboard(etInput)
                    owner.dialog?.window?.setSoftInputMode(18)
                }
            }

            else -> {
                // The toast shows only when the trimmed input has characters; blank or
                // whitespace-only input closes without it.
                if (owner.binding.etInput.text.trim().isNotEmpty()) {
                    ToastUtils.show(R.string.binding_failed_res_missing_fmt)
                }
                KeyboardUtils.hideKeyboard(owner.binding.etInput)
                // Allowing state loss lets the dismiss go through even after the host has saved
                // its state.
                owner.dismissAllowingStateLoss()
            }
        }
    }
}
