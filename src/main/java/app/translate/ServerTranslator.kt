/*
 * Sends the text to the backend interpret call with request type 2 and localized language names,
 * using an empty string where a name is null. A nonzero code is passed through unchanged. A reply
 * with success 1 returns its content, using empty text when the content is null, and raises the
 * stored counter up to 10. Any other reply gives -2.
 */
package app.translate

import app.api.Api
import app.api.TranslationRequest
import app.language.LanguageSettings
import app.language.TranslationResult
import app.language.Translator
import app.support.KvStore
import kotlin.coroutines.cancellation.CancellationException

object ServerTranslator : Translator {

    override suspend fun translate(text: String, from: String, to: String): TranslationResult {
        val name1 = LanguageSettings.getLocalizedLanguageName(from).orEmpty()
        val name2 = LanguageSettings.getLocalizedLanguageName(to).orEmpty()

        return try {
            val response = Api.getInstance().interpret(
                TranslationRequest(
                    text = text,
                    sourceLanguage = name1,
                    targetLanguage = name2,
                    type = 2
                )
            )
            val code = response.code
            when {
                code != 0 -> TranslationResult(code, "", "")
                response.data != null && response.data!!.success == 1 -> {
                    val content = response.data!!.responseContent
                    // Stored counter of successful translations, capped at 10
                    val seq = KvStore.getInt("jorighqy3w5t", 0)
                    if (seq < 10) KvStore.putValue(seq + 1, "jorighqy3w5t")
                    TranslationResult(0, content ?: "", "")
                }
                else -> TranslationResult(-2, "", "")
            }
        } catch (t: Throwable) {
            // Cancellation is rethrown so coroutine cancellation still reaches the caller; any
            // other throwable becomes -1.
            if (t is CancellationException) throw t
            TranslationResult(-1, "", "")
        }
    }
}
