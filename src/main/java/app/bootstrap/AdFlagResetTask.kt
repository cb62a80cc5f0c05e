/*
 * Suspends for delayMs, then clears skipNextOpenAd so the back-open ad can show again.
 */
package app.bootstrap

import com.easy.all.language.translate.BaseApplication
import kotlinx.coroutines.delay

class AdFlagResetTask(private val delayMs: Long) {
    suspend fun run() {
        delay(delayMs)
        BaseApplication.skipNextOpenAd = false
    }
}
