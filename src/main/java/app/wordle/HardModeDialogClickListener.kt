package app.wordle

import android.view.View

/**
 * Handles both the `ivClose` and `switchHardMode` click listeners from
 * HardModeDialog.initView. One class handles both (dispatches on kind).
 */
class HardModeDialogClickListener(
    val dialog: HardModeDialog,
    val kind: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            0 -> dialog.dismissAllowingStateLoss()
            else -> {
                // The callback gets the requested value and returns the one to keep. Without a
                // callback the value simply toggles.
                val cond = dialog.onHardModeChanged?.invoke(!dialog.hardMode) ?: run {
                    if (dialog.hardMode) false else true
                }
                dialog.hardMode = cond
                // The switch is re-synced so that a refused change undoes the switch's own toggle.
                dialog.binding.switchHardMode.isChecked = dialog.hardMode
            }
        }
    }
}
