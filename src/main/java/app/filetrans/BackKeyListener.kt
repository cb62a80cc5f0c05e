/*
 * Handles key events for two dialogs, with the action code choosing the behaviour. Code 0 serves a
 * RenameDialog: releasing back hides the keyboard of its name field and consumes the key. Any
 * other code serves a QuitDialog: releasing back shakes the dialog's root view and consumes the
 * key. The owner must match its code, since each branch casts it and the cast throws otherwise.
 */
package app.filetrans

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.view.KeyEvent
import app.core.KeyboardUtils
import app.dialog2.BindingBottomSheetFragment
import app.home.handlers.QuitDialog

internal class BackKeyListener(private val owner: BindingBottomSheetFragment<*>, private val action: Int) : DialogInterface.OnKeyListener {
    override fun onKey(
        dialog: DialogInterface?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        return when (action) {
            0 -> {
                // Only the release of back is acted on; the press and all other keys fall through
                // with false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                    val activity = (owner as RenameDialog).activity
                    // If the activity is gone or not valid, the key is not consumed.
                    if (activity != null && KeyboardUtils.isActivityValid(activity)) {
                        KeyboardUtils.hideKeyboard(owner.binding.etName)
                        return true
                    }
                }
                // Returning false leaves the key to the dialog's own handling.
                false
            }

            else -> {
                // Back is consumed: shake the dialog sideways instead of closing it.
                if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                    val dialog1 = owner as QuitDialog
                    val rootView = dialog1.binding.root
                    // Four steps move the view 0→10→-10→10→0 pixels, ending at rest.
                    val shake = listOf(
                        ObjectAnimator.ofFloat(rootView, "translationX", 0f, 10f),
                        ObjectAnimator.ofFloat(rootView, "translationX", 10f, -10f),
                        ObjectAnimator.ofFloat(rootView, "translationX", -10f, 10f),
                        ObjectAnimator.ofFloat(rootView, "translationX", 10f, 0f)
                    )
                    // Four steps of 100 ms make the shake last 400 ms in all.
                    shake.forEach { it.duration = 100 }
                    val shakeSet = AnimatorSet()
                    shakeSet.playSequentially(shake)
                    shakeSet.start()
                    true
                } else false
            }
        }
    }
}
