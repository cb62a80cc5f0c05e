package app.chat.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Runs on Main before a question is sent: the question becomes the suggestion that "again"
 * resends, and the waiting animation starts (SendMessageCoroutine clears isSpeaking).
 */
class UserMessageCoroutine(
    val viewModel: ChatTransViewModel,
    val content: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sourceLanguageState.value = ChatMessage(content, viewModel.targetLanguage)
        viewModel.isSpeaking.value = true
    }
}
