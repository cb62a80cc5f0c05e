/*
 * Suspend block that translates one piece of text using the activity's current input and output
 * languages and the AI type chosen in its selector view, and returns whatever
 * translateWithDefaults returns. These values are read when the block runs, not when it is built,
 * so changes made in between apply.
 */
package app.chat.ui

import com.easy.all.language.translate.ui.chat.ChatTransActivity
import app.binding.ChatTransBinding as ActivityChatTransBinding
import kotlinx.coroutines.CoroutineScope
import app.language.LanguageSettings

class ChatTransRequestJob(
    val activity: ChatTransActivity,
    val text: String
) : suspend (CoroutineScope) -> Any? {

    public override suspend fun invoke(scope: CoroutineScope): Any? {
        val inputLanguage = activity.inputLanguage
        val outputLanguage = activity.outputLanguage
        val aiType = (activity.getBinding() as ActivityChatTransBinding).aiSelectView.aiType
        return LanguageSettings.translateWithDefaults(
			0,
			aiType,
			440,
			text,
			inputLanguage,
			outputLanguage,
			false,
			false,
			false
        )
    }
}
