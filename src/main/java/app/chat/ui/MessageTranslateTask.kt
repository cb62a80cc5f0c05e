package app.chat.ui

import kotlinx.coroutines.CoroutineScope

/** The job translateAsync starts: [message] is shown as the tip for [delayMillis]. */
class MessageTranslateTask(
    val viewModel: ChatTransViewModel,
    val message: ChatMessage,
    val delayMillis: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.tipDisplayTimer(message, delayMillis)
}

/** A tip switched to the other language is shown again for [delayMillis]. */
internal suspend fun translateItem(viewModel: ChatTransViewModel, item: ChatMessage, delayMillis: Long) =
    viewModel.tipDisplayTimer(item, delayMillis)
