/*
 * After waiting delayMillis, logs an analytics event and posts a string resource as a bot message
 * in the source language through showBotMessage with a 6000 ms argument.
 */
package app.chat.ui

import app.analytics.EventReporter
import app.util3.AppHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class GuideDelayCoroutine(
    val delayMillis: Long,
    val viewModel: ChatTransViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        EventReporter.logEvent2("DT_Bot_switch_guide", null)
        val string = AppHelper.getContextOrApp().getString(2131951643)
        viewModel.showBotMessage(scope, ChatMessage(string, viewModel.sourceLanguage), 6000L)
    }
}
