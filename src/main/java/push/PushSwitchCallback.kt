package push

import androidx.appcompat.widget.SwitchCompat
import app.support.KvStore
import com.easy.all.language.translate.ui.setting.PushSettingActivity

/**
 * Runs when the notification prompt got notifications turned on: finishes turning on the switch
 * that asked for it, as PushSettingActivity.toggleSetting does with notifications already on.
 */
class PushSwitchCallback(
    private val key: String,
    private val activity: PushSettingActivity,
    private val switcher: SwitchCompat,
) : () -> Unit {
    override fun invoke() {
        if (activity.isFinishing) return
        switcher.isChecked = true
        KvStore.putValue(true, "fbsjsepitj")
        KvStore.putValue(true, key)
    }
}
