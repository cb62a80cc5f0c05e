/*
 * Suspends for 660 ms, then sets pendingPrivacy on the given activity. The class only holds the
 * activity and forwards to this function.
 */
package app.home.handlers

import com.easy.all.language.translate.ui.main.MainActivity
import kotlinx.coroutines.delay

/**
 * 延迟 660ms 后设置 pendingPrivacy
 */
suspend fun markReadyAfterDelay(activity: MainActivity) {
    delay(660L)
    activity.pendingPrivacy = true
}

class MainReadyCoroutine(private val activity: MainActivity) {
    suspend fun invoke() = markReadyAfterDelay(activity)
}
