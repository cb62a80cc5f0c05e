/*
 * Handles the confirm dialog's buttons. Selector 0 only dismisses. Any other value clears
 * onDismiss, dismisses, then runs onConfirm.
 */
package app.settings

import android.view.View

class DialogClickHandler(
    val owner: ConfirmDialogFragment,
    val selector: Int,
) : (View) -> Unit {

    override fun invoke(v: View) {
        when (selector) {
            0 -> {
                owner.dismissAllowingStateLoss()
            }

            else -> {
                owner.onDismiss = null
                owner.dismissAllowingStateLoss()
                owner.onConfirm?.invoke()
            }
        }
    }
}
