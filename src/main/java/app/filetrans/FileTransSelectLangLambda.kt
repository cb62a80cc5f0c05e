/*
 * Language-selection listener for the select screen. Both kinds ignore the chosen from and to
 * codes and only refresh the activity's language labels.
 */
package app.filetrans

import com.easy.all.language.translate.ui.file.FileTransSelectActivity

class FileTransSelectLangLambda(
    private val activity: FileTransSelectActivity,
    private val kind: Int
) : (String, String) -> Unit {

    override fun invoke(fromL: String, toL: String) {
        when (kind) {
            0 -> {
                activity.refreshLangLabels()
            }
            else -> {
                activity.refreshLangLabels()
            }
        }
    }
}
