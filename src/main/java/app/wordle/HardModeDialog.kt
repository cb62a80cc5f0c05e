/*
 * Dialog fragment whose switch mirrors hardMode and whose close icon dismisses it. Callers set
 * hardMode and onHardModeChanged before showing it. initView copies hardMode into the switch, and
 * the click listener stores whatever the callback returns for the toggled value, or simply the
 * toggled value when no callback is set.
 */
package app.wordle

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.binding.DialogHardModeBinding
import app.dialog2.BindingDialogFragment
import app.view.ViewBinder

class HardModeDialog : BindingDialogFragment<DialogHardModeBinding>() {
    var hardMode = false
    var onHardModeChanged: ((Boolean) -> Boolean)? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogHardModeBinding.inflate(inflater)
    }

    override fun initData() {
        requireContext()
    }

    override fun initView() {
        with(binding) {
            ViewBinder.setClickListener(HardModeDialogClickListener(this@HardModeDialog, 0), ivClose)
            switchHardMode.isChecked = hardMode
            ViewBinder.setClickListener(HardModeDialogClickListener(this@HardModeDialog, 1), switchHardMode)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
