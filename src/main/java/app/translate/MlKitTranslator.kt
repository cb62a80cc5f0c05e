/*
 * Sends the text to the backend interpret call with request type 1 and localized language names,
 * using an empty string where a name is null. A nonzero response code is passed through unchanged.
 * A reply with success 1 returns its content and raises a stored counter, up to 10. Any other
 * reply gives -2, and a thrown error gives -1, except cancellation.
 */
package app.translate

import app.api.Api
import app.api.TranslationRequest
import app.language.LanguageSettings
import app.language.TranslationResult
import app.language.Translator
import app.support.KvStore
import kotlin.coroutines.cancellation.CancellationException

object MlKitTranslator : Translator {

    override suspend fun translate(text: String, from: String, to: String): TranslationResult {
        val name1 = LanguageSettings.getLocalizedLanguageName(from).orEmpty()
        val name2 = LanguageSettings.getLocalizedLanguageName(to).orEmpty()
        return try {
            val response = Api.getInstance().interpret(
                TranslationRequest(
                    text = text,
                    sourceLanguage = name1,
                    targetLanguage = name2,
                    type = 1
                )
            )
            val code = response.code
            when {
                // The code is checked before the data, so a nonzero code wins even when data is
                // present.
                code != 0 -> TranslationResult(code, "", "")
                response.data != null && response.data!!.success == 1 -> {
                    val content = response.data!!.responseContent
                    // Stored counter of successful translations, capped at 10
                    val seq = KvStore.getInt("jorighqy3w5t", 0)
                    // At 10 nothing is written, so the stored value stops at 10.
                    if (seq < 10) KvStore.putValue(seq + 1, "jorighqy3w5t")
                    // Null content still counts as success, with empty text.
                    TranslationResult(0, content ?: "", "")
                }
                else -> TranslationResult(-2, "", "")
            }
        } catch (t: Throwable) {
            // Cancellation propagates; any other throwable becomes -1 instead of propagating.
            if (t is CancellationException) throw t
            TranslationResult(-1, "", "")
        }
    }
}
