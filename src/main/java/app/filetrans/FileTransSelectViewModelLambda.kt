/*
 * Returns the select activity's default ViewModel factory for kind 0, its ViewModelStore for kind
 * 1, and its default creation extras otherwise.
 */
package app.filetrans

import com.easy.all.language.translate.ui.file.FileTransSelectActivity

class FileTransSelectViewModelLambda(
    private val activity: FileTransSelectActivity,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
