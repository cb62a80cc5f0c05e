/*
 * Waits 2.5 seconds, then publishes four dynamic launcher shortcuts for the main activity. A
 * stored boolean flag makes later runs skip the work once it succeeds.
 */
package app.home.handlers

import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import app.shortcut.Log2
import app.support.KvStore
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.main.MainActivity
import kotlinx.coroutines.delay

/**
 * 延迟创建动态快捷方式（仅一次）
 */
suspend fun createShortcutsAfterDelay(activity: MainActivity) {
    delay(2500L)
    // Returns without touching the flag, so a later run can try again.
    if (activity.isActivityGone()) return
    if (!KvStore.getBoolean("rthnasdesafayhgki", false)) {
        try {
            val manager = activity.getSystemService(ShortcutManager::class.java)
            val shortcuts = mutableListOf<ShortcutInfo>()
            shortcuts.add(Log2.buildShortcut(activity, "DT_touch_txt", R.string.btn_txt_shortcut, 2131755057, 401))
            shortcuts.add(Log2.buildShortcut(activity, "DT_touch_dia", R.string.btn_dia_shortcut, 2131755056, 403))
            shortcuts.add(Log2.buildShortcut(activity, "DT_touch_cam", R.string.btn_cam_shortcut, 2131755055, 402))
            shortcuts.add(Log2.buildShortcut(activity, "DT_touch_uninstall", R.string.btn_uni_cam_shortcut, 2131755058, 415))
            // setDynamicShortcuts replaces whatever dynamic shortcuts the app had published
            // before.
            manager.setDynamicShortcuts(shortcuts)
            // The flag is written only after the shortcuts are set. If any step throws, the catch
            // swallows it, the flag stays false, and the next run retries.
            KvStore.put(true, "rthnasdesafayhgki")
        } catch (e: Throwable) {
            // 创建失败时忽略
        }
    }
}

class ShortcutsCoroutine(private val activity: MainActivity) {
    suspend fun invoke() = createShortcutsAfterDelay(activity)
}
