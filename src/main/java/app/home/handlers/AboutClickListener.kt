/*
 * Routes the about screen's clicks and update callback through one function type, with the action
 * chosen by the index fixed at construction. Index 0 goes back, and 1 and 2 open web pages. Any
 * other index treats its argument as update info: a stored long decides whether the update dot
 * shows, the update type chooses the update path, and the shared session state is then cleared.
 */
package app.home.handlers

import android.view.View
import app.api.AppUpdateInfo
import app.binding.ActivityAboutBinding as AboutBinding
import app.dialog.UpdateHelper
import app.support.KvStore
import com.easy.all.language.translate.ui.start.WebActivity
import com.easy.all.language.translate.ui.main.AboutActivity

/**
 * AboutActivity 的点击与更新回调
 */
class AboutClickListener(
    private val activity: AboutActivity,
    private val index: Int
) : (Any?) -> Unit {
    override fun invoke(it:Any?) {
        when (index) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> WebActivity.openWebPage(activity, "https://app-site.example/privacy-policy.html")
            2 -> WebActivity.openWebPage(activity, "https://app-site.example/terms-service.html")
            else -> { // 更新信息回调
                // A null argument returns before any view change. A non-null argument of another
                // type makes the cast throw.
                val updateInfo = it as AppUpdateInfo? ?: return
                val binding = activity.contentBinding() as AboutBinding
                // 存储值大于 10106009 时显示标记
                if (KvStore.getLong("nowijearoawiejro", 0L) > 10106009L) {
                    binding.ivUpdateDot.visibility = View.VISIBLE
                } else {
                    binding.ivUpdateDot.visibility = View.GONE
                }
                // Update types other than 1 and 2 do nothing here, but the session state below is
                // still reset.
                when (updateInfo.updateType) {
                    1 -> UpdateHelper.startUpdate(activity, updateInfo)
                    2 -> UpdateHelper.showUpdateDialog(activity, updateInfo)
                }
                UpdateHelper.sessionState.postValue(null)
            }
        }
    }
}
