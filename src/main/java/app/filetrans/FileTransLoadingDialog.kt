package app.filetrans

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.dialog2.LoadingDialog
import com.easy.all.language.translate.ui.file.FileTransSelectActivity

/**
 * The loading indicator over the select screen (LoadingDialog), closed when the languages change.
 */
class FileTransLoadingDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = LoadingDialog(requireContext())

    /**
     * Shows or hides the tip on the first sample row again (it hides once a document was
     * translated).
     */
    fun refreshPermissionBanner() {
        (activity as? FileTransSelectActivity)?.firstItemHolder?.refreshPermissionBanner()
    }
}
