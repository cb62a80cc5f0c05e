/*
 * Waits one second, then reads LanguageModels.defaultModel and discards the value. The class only
 * forwards to this function.
 */
package app.home.handlers

import app.language.LanguageModels
import kotlinx.coroutines.delay

/**
 * 延迟后访问 LanguageModels 以触发其初始化
 */
suspend fun initLanguageModelsAfterDelay() {
    delay(1000L)
    LanguageModels.defaultModel
}

class DelayedInitCoroutine {
    suspend fun invoke() = initLanguageModelsAfterDelay()
}
