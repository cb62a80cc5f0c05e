package app.filetrans

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DialogFileTransGuideBinding
import app.dialog2.BindingDialogFragment
import app.view.ViewBinder

/**
 * Shown once, on the first visit of the select screen: how to translate a document. OK closes
 * it; dismissListener hears it close.
 */
class FileTransGuideDialog : BindingDialogFragment<DialogFileTransGuideBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogFileTransGuideBinding {
        return DialogFileTransGuideBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        ViewBinder.setOnClick({ dismissAllowingStateLoss() }, binding.tvOk)
    }
}
