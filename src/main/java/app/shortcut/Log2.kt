package app.shortcut

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import com.easy.all.language.translate.ui.start.StartActivity

/** The app's dynamic launcher shortcuts (long press on the launcher icon). */
object Log2 {

    /**
     * A shortcut with the id [id]: a tap opens StartActivity as a notification of [notifyType] does
     * (401 text, 402/403 the camera and conversation tools, 415 the uninstall page), from 2: a
     * shortcut.
     */
    @JvmStatic
    fun buildShortcut(context: Context, id: String, labelRes: Int, iconRes: Int, notifyType: Int): ShortcutInfo {
        val label = context.getString(labelRes)
        val intent = Intent(context, StartActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            putExtra("KEY_NOTIFY_TYPE", notifyType)
            putExtra("KEY_NOTIFY_FROM", 2)
        }
        return ShortcutInfo.Builder(context, id)
            .setShortLabel(label)
            .setLongLabel(label)
            .setIcon(Icon.createWithResource(context, iconRes))
            .setIntent(intent)
            .build()
    }
}
