/*
 * Opens the offline settings screen from a FragmentActivity, passing an optional target id to it.
 */
package app.translate.util

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.easy.all.language.translate.ui.offline.OfflineSettingActivity

/**
 * Multi-purpose listener, factory and mapper whose behaviour is chosen by [kind].
 */
open class MultiTypeHelper(@JvmField val kind: Int) {

    companion object {
        /** Starts Offline Settings screen. */
        @JvmStatic
        fun startOfflineSettings(context: FragmentActivity, str: String?) {
            val flags = OfflineSettingActivity.DEFAULT_MODE
            val x = Intent(context, OfflineSettingActivity::class.java)
            // When the id is null, KEY_TARGET_ID is left out of the intent instead of being stored
            // as a null extra.
            if (str != null) {
                x.putExtra("KEY_TARGET_ID", str)
            }
            // There is no mask or parameter for this flag, so this start never counts as coming
            // from the main tabs.
            x.putExtra("KEY_MAIN_TAB", false)
            context.startActivity(x)
        }
    }
}
