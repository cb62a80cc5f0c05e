/*
 * Creates the bot's greeting, which names the target language, and translates it from English into
 * the target language so that displayText shows the translation.
 */
package app.chat.ui

import app.language.LanguageSettings
import kotlinx.coroutines.CoroutineScope
import language.LanguageManager

class GreetingCoroutine(
    val viewModel: ChatTransViewModel
) : suspend (CoroutineScope) -> ChatMessage {

    // Builds the English greeting and attaches its translation into the target language
    override suspend fun invoke(scope: CoroutineScope): ChatMessage {
        // The !! throws if the supported-language map has no entry for "en".
        val languageInfo = LanguageManager.SUPPORTED_LANGUAGES.get("en")!!
        val localizedLanguageName = LanguageSettings.getLocalizedLanguageName(viewModel.targetLanguage)
        val greeting = String.format(
            "I'm your Chat Bot (%s). What topic do you wanna talk about today?",
            localizedLanguageName ?: ""
        )
        val message = ChatMessage(greeting, languageInfo.translateId)

        val result = LanguageSettings.translateWithDefaults(
            greeting,
            languageInfo.translateId,
            viewModel.targetLanguage
        )
        message.translatedText = result.text
        val targetLanguage = viewModel.targetLanguage
        message.translatedLang = targetLanguage
        // Setting showLang equal to translatedLang makes displayText return the translated text
        // whenever that text is not null.
        message.showLang = targetLanguage
        return message
    }
}
