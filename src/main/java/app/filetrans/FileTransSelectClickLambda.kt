/*
 * Routes clicks and list updates from FileTransSelectActivity by kind: 0 is a header click and 1
 * is a back press. Kinds 2 and 3 open a language dialog, historic or not. Kind 4 swaps the
 * languages, 5 launches the file picker and 6 opens the recent-files screen. Any other kind shows
 * up to ten recent files. Both dialogs report back through FileTransSelectLangLambda, which
 * refreshes the activity's labels.
 */
package app.filetrans

import android.content.ActivityNotFoundException
import android.content.Intent
import app.analytics.EventReporter
import app.core.FileEntity
import app.dialog3.LanguageSelectDialog as SelectLangDialog
import app.language.LanguageSettings as LangUtil
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.ui.file.FileTransRecentActivity
import com.easy.all.language.translate.ui.file.FileTransSelectActivity

class FileTransSelectClickLambda(
    private val activity: FileTransSelectActivity,
    private val kind: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val activity = this.activity
        when (kind) {
            0 -> {
                activity.onHeaderClick()
            }
            1 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            2 -> {
                val selectLangDialog = SelectLangDialog()
                selectLangDialog.historic = true
                selectLangDialog.onSelectLangListener = FileTransSelectLangLambda(activity, 1)
                val fragmentManager = activity.supportFragmentManager
                selectLangDialog.showDialog(fragmentManager)
            }
            3 -> {
                val selectLangDialog2 = SelectLangDialog()
                selectLangDialog2.historic = false
                selectLangDialog2.onSelectLangListener = FileTransSelectLangLambda(activity, 0)
                val fragmentManager = activity.supportFragmentManager
                selectLangDialog2.showDialog(fragmentManager)
            }
            4 -> {
                // Swap source and target languages.
                val srcLan = LangUtil.srcLan
                // srcLan is read before anything is saved, so the old source survives the
                // overwrite. For example, en to fr becomes fr to en.
                LangUtil.saveSrcLan(LangUtil.dstLan)
                LangUtil.saveDstLan(srcLan)
                // History is saved after both swaps, using srcLan and dstLan as read at this
                // point.
                LangUtil.saveLangHistory(LangUtil.srcLan, true)
                LangUtil.saveLangHistory(LangUtil.dstLan, false)
                activity.refreshLangLabels()
            }
            5 -> {
                EventReporter.track("DT_File_trans_choose", null)
                try {
                    // The flag is set before the launch, so it stays true even if pickFileLauncher
                    // is null or the launch throws.
                    BaseApplication.mFileTransFromSamplePage = true
                    activity.pickFileLauncher?.launch(activity.mimeTypes)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            6 -> {
                val intent = Intent(activity, FileTransRecentActivity::class.java)
                intent.putExtra("KEY_MAIN_TAB", true)
                activity.startActivity(intent)
            }
            else -> {
                // value must be a non-null list, or !! throws NullPointerException. take(10) shows
                // at most ten rows, so 14 files show 10. The empty state uses the full list, so it
                // is true only when there are no files.
                val list = value as List<FileEntity>?
                activity.recentAdapter.submitList(list!!.take(10))
                activity.updateEmptyState(list.isEmpty())
            }
        }
    }
}
