/*
 * Applies a chat bot API response to the view model. When exceedFree is 1, it posts copyEvent and
 * finishEvent and stops. When exceedLimit is 1, it sets clearEvent, cancels any speakJob and shows
 * a bot notice, then still falls through to the success check. That check either posts
 * loadingState or stores the token and the reply.
 */
package app.chat.ui

import app.analytics.EventReporter
import app.api.ChatBotResponse
import app.support.KvStore
import app.util3.AppHelper
import kotlinx.coroutines.CoroutineScope

class ProStatusCoroutine(
    val response: ChatBotResponse,
    val viewModel: ChatTransViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (response.exceedFree == 1) {
            EventReporter.logEvent2("DT_Bot_sub_content", null)
            viewModel.copyEvent.postValue(true)
            viewModel.finishEvent.postValue(Unit)
            return
        }
        if (response.exceedLimit == 1) {
            viewModel.clearEvent.value = true
            val speakJob = viewModel.speakJob
            if (speakJob != null) {
                speakJob.cancel(null)
            }
            val string = AppHelper.getContextOrApp().getString(2131951680)
            viewModel.showBotMessage(scope, ChatMessage(string, viewModel.sourceLanguage), 6000L)
        }
        if (response.success != 1) {
            viewModel.loadingState.postValue(true)
        } else {
            // The token is kept in sourceText, and SendMessageCoroutine sends it back with the
            // next request.
            viewModel.sourceText = response.token
            val resultText = viewModel.resultText
            resultText.value = ChatMessage(response.respContent, viewModel.targetLanguage)
            if (KvStore.getBoolean("LGJOFSkbJe", false)) {
                viewModel.newReplyEvent.value = true
            }
        }
    }
}
