/*
 * Shows a bottom-sheet language warning whose background tap, submit button and close icon are
 * wired to PromptClickListener. Callers set onConfirmed and onDismissedCallback before showing,
 * and a confirm click nulls the dismiss callback, so each close reports through exactly one of the
 * two.
 */
package app.dialog3

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.binding.DialogPromptBinding as ItemHeaderBinding
import app.dialog2.BindingBottomSheetFragment
import app.support.ActionWrapper
import app.support.StartupAction
import app.view.ViewBinder
import com.easy.all.language.translate.R

class PromptDialog : BindingBottomSheetFragment<ItemHeaderBinding>() {

    var onConfirmed: StartupAction? = null
    var onDismissedCallback: ActionWrapper? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Inflates with the fragment's own layoutInflater, ignoring the inflater and container
        // arguments.
        return ItemHeaderBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
    }

    override fun setupListeners() {
        binding.iconTwo.setImageResource(R.drawable.icon_close_popup)
        binding.labelTwo.setText(R.string.title_dialog_lang_warning)
        binding.labelOne.text = getString(R.string.text_dialog_lang_warning)

        // Tapping the sheet's container confirms just as the submit button does.
        ViewBinder.setOnClick(PromptClickListener(this,0), binding.clDialog)
        ViewBinder.setOnClick(PromptClickListener(this,1), binding.btnSubmit)
        ViewBinder.setOnClick(PromptClickListener(this,2), binding.ivClose)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal unless a confirm click cleared it first.
        onDismissedCallback?.invoke()
    }
}
