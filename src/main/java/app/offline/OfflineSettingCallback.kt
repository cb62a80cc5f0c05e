package app.offline

import android.view.View
import app.language.LanguageInfo
import com.easy.all.language.translate.ui.offline.OfflineSettingActivity

/**
 * Callbacks for [OfflineSettingActivity]; [kind] selects the action.
 */
class OfflineSettingCallback(val activity: OfflineSettingActivity, val kind: Int) : (Any?) -> Unit {

    /**
     * kind 0 expects a View and only reloads the list. Every other kind expects an ArrayList of
     * LanguageInfo for submitData, and any other argument fails the cast.
     */
    override fun invoke(p1: Any?) {
        val activity = activity
        when (this.kind) {
            0 -> {

                val view = p1 as View
                val defaultMode = OfflineSettingActivity.DEFAULT_MODE
                activity.refreshList()
            }
            1 -> {
                val listx = p1 as ArrayList<LanguageInfo>
                val defaultMode = OfflineSettingActivity.DEFAULT_MODE
                activity.submitData(listx)
            }
            2 -> {

                val lists = p1 as ArrayList<LanguageInfo>
                activity.submitData(lists)
            }
            else -> {

                val list = p1 as ArrayList<LanguageInfo>
                activity.submitData(list)
            }
        }
    }
}
