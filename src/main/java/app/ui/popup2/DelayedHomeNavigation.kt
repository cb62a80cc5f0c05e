/*
 * Must be called from a coroutine. Because of the liveness check after the pause, a screen that
 * closes during the wait never starts voice translation.
 */
package app.ui.popup2

import com.easy.all.language.translate.ui.text.TextTranslationActivity
import kotlinx.coroutines.delay

/**
 * 延迟 100ms，页面未关闭时按来源路由（默认 "home"）调用 requestVoiceTranslation
 */
suspend fun delayedHomeNavigation(activity: TextTranslationActivity) {
    delay(100)
    if (!activity.isFinishing && !activity.isDestroyed) {
        val route = activity.fromSource?.route ?: "home"
        activity.requestVoiceTranslation(route)
    }
}
