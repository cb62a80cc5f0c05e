/*
 * Suspends for 2.233 seconds, then asks VerificationDialogs to show its dialog for the main screen
 * with force set. The class passes on the foreground flag it captured at construction.
 */
package app.home.handlers

import app.billing.VerificationDialogs
import kotlinx.coroutines.delay

/**
 * 延迟后为主页显示弹窗
 */
suspend fun showStatusDialogAfterDelay(isForeground: Boolean) {
    delay(2233L) // 延迟2.233秒显示
    VerificationDialogs.showDialog(isForeground = isForeground, force = true, activity = "main")
}

class DelayedStatusCoroutine(private val isForeground: Boolean) {
    suspend fun invoke() = showStatusDialogAfterDelay(isForeground)
}
