/*
 * Asks the chat bot service to answer the entered text, passing the target language's localized
 * name, and turns the reply into a tip message; quota callbacks run on the main thread.
 */
package app.chat.ui

import app.analytics.EventReporter
import app.language.LanguageSettings
import app.util3.AppHelper
import com.easy.all.language.translate.R
import app.api.Api
import app.api.ChatBotRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TipsViewModel.remoteTipFetcher(): ChatMessage? {
    val chatBotResponse = Api.service().askChatBot(
        ChatBotRequest(
            token = "",
            lang = LanguageSettings.getLocalizedLanguageName(targetLanguage) ?: "",
            reqContent = sourceText
        )
    )
    var remoteTipMessage: ChatMessage? = null
    val chatBotResponse_field = chatBotResponse.data
    if (chatBotResponse_field != null) {
        // A free-quota hit returns null, so the caller shows no tip. An exceeded limit instead
        // yields a network-error text in the source language.
        if (chatBotResponse_field.exceedFree == 1) {
            withContext(Dispatchers.Main) { onFreeQuotaExceeded() }
        } else if (chatBotResponse_field.exceedLimit == 1) {
            withContext(Dispatchers.Main) { onLimitExceeded() }
            remoteTipMessage = ChatMessage(
                AppHelper.getContext().getString(R.string.network_exception),
                sourceLanguage
            )
        } else {
            EventReporter.logEventWithArg("DT_Bot_tips_use", "ask")
            remoteTipMessage = ChatMessage(chatBotResponse_field.respContent, targetLanguage)
        }
    }
    // This is also null when the response has no data.
    return remoteTipMessage
}
