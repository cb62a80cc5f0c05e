/*
 * Waits ten seconds, then clears BaseApplication.isCoolingDown; cancelling first leaves it set.
 */
package app.support

import com.easy.all.language.translate.BaseApplication
import kotlinx.coroutines.delay

suspend fun ResetAppFlagJobC() {
    delay(10000L)
    BaseApplication.isCoolingDown = false
}
