/*
 * Supplies ChatBotActivity's default ViewModel factory for kind 0, its ViewModelStore for kind 1,
 * or its default creation extras otherwise.
 */
package app.chat.ui

import com.easy.all.language.translate.ui.chat.ChatBotActivity

class ViewModelSource(
    val activity: ChatBotActivity,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
