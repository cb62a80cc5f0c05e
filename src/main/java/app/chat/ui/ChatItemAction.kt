/*
 * Runs an action on a chat message for ChatBotActivity. Kind 0 launches translateItem in the view
 * model's scope with a 6000 ms argument, under ExceptionHandlerByKind. Any other kind publishes
 * the message as the view model's resultText.
 */
package app.chat.ui

import androidx.lifecycle.viewModelScope
import app.support.ExceptionHandlerByKind
import com.easy.all.language.translate.ui.chat.ChatBotActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class ChatItemAction(
    val activity: ChatBotActivity,
    val item: ChatMessage,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(ExceptionHandlerByKind(CoroutineExceptionHandler.Key, 0), CoroutineStart.DEFAULT) {
                    translateItem(viewModel, item, 6000L)
                }
            }
            else -> {
                val viewModel = activity.viewModel
                viewModel.resultText.value = item
            }
        }
    }
}
