/*
 * Draws a random built-in tip without repeats until the pool runs out, labels it as English and
 * attaches its translation into the target language.
 */
package app.chat.ui

import app.analytics.EventReporter
import app.language.LanguageSettings
import language.LanguageManager
import kotlin.random.Random

internal suspend fun TipsViewModel.randomTipFetcher(): ChatMessage {
    // Refill the pool once every tip has been shown
    if (messages.isEmpty()) {
        messages = ArrayList<Int>(HourlyAdapter.tipResIds)
    }
    val messages_list = messages
    // Removes a uniformly random index in [0, size), so each tip appears once per cycle; with 3
    // left, index 0 to 2 is picked.
    val tipResourceId = messages_list.removeAt(Random.nextInt(messages.size))
    val englishLanguage = LanguageManager.SUPPORTED_LANGUAGES["en"]!!
    val context = LanguageManager.getLocalizedContext()!!
    val tipText = context.getString(tipResourceId)
    val translateId = englishLanguage.translateId
    val tipMessage = ChatMessage(tipText, translateId)
    // The tip text is treated as English and translated into targetLanguage.
    val orDefault = LanguageSettings.translateWithDefaults(tipText, translateId, targetLanguage)
    EventReporter.logEventWithArg("DT_Bot_tips_use", "local")
    tipMessage.translatedText = orDefault.text
    tipMessage.translatedLang = targetLanguage
    tipMessage.showLang = targetLanguage
    return tipMessage
}
