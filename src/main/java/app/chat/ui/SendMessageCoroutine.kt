/*
 * Sends one user message to the chat bot API. It first runs UserMessageCoroutine on the main
 * thread. It then requests a reply with the content, the target language's localized name and the
 * stored token, and hands the response data to ProStatusCoroutine on the main thread. Any
 * exception resets isSpeaking and posts loadingState.
 */
package app.chat.ui

import app.api.Api
import app.api.ChatBotRequest
import app.language.LanguageSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendMessageCoroutine(
    val viewModel: ChatTransViewModel,
    val content: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val isSpeaking = viewModel.isSpeaking
        try {
            withContext(Dispatchers.Main, UserMessageCoroutine(viewModel, content))
            val localizedLanguageName: String? =
                LanguageSettings.getLocalizedLanguageName(viewModel.targetLanguage)
            val request = ChatBotRequest(content, localizedLanguageName ?: "", viewModel.sourceText)
            val apiResponse = Api.service().chatBot(request)
            isSpeaking.postValue(false)
            // A response without data returns after isSpeaking is reset, leaving loadingState
            // untouched.
            val data = apiResponse.data ?: return
            withContext(Dispatchers.Main, ProStatusCoroutine(data, viewModel))
        } catch (e: Exception) {
            e.printStackTrace()
            isSpeaking.postValue(false)
            viewModel.loadingState.postValue(true)
        }
    }
}
