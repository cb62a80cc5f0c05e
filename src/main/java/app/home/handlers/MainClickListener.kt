/*
 * Maps an index, fixed at construction, to an action on the main screen. Indices 0, 1 and 4, and
 * any value not listed, switch tabs, while 2 starts voice text translation. Index 3 handles update
 * info as the about screen does: the update type picks between starting an update and showing a
 * dialog, and the shared session state is then reset to null.
 */
package app.home.handlers

import app.api.AppUpdateInfo
import app.dialog.UpdateHelper
import app.translate.util.AppLauncherHelper
import app.ui.popup2.TranslationMode
import com.easy.all.language.translate.ui.main.MainActivity

/**
 * MainActivity 的点击与更新回调
 */
class MainClickListener(
    private val activity: MainActivity,
    private val index: Int
) : (Any?) -> Unit {
    override fun invoke(it:Any?) {
        when (index) {
            0 -> activity.selectTab(TabType.SCREEN, true)
            1 -> activity.selectTab(TabType.SETTINGS, true)
            2 -> {
                AppLauncherHelper.startTextTranslation(
                    activity,
                    voiceMode = TranslationMode.VOICE,
                    autoStart = true,
                    fromMain = true
                )
            }
            3 -> { // 更新信息回调
                // A null argument returns early, so the session state is not reset in that case.
                val updateInfo = it as AppUpdateInfo? ?: return
                // Unknown update types skip both calls but still reach the reset below.
                when (updateInfo.updateType) {
                    1 -> UpdateHelper.startUpdate(activity, updateInfo)
                    2 -> UpdateHelper.showUpdateDialog(activity, updateInfo)
                }
                UpdateHelper.sessionState.postValue(null)
            }
            4 -> activity.selectTab(TabType.HOME, true)
            else -> activity.selectTab(TabType.PHRASE, true)
        }
    }
}
