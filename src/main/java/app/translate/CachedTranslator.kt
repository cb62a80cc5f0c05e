/*
 * Translates text on the device through ML Kit translator clients, reusing clients held in a small
 * LRU cache keyed by the source and target language pair. Both language names are first turned
 * into language tags and then into ML Kit codes. If either side has no ML Kit code, or creating or
 * running the client throws, the result is code -1 with empty text.
 */
package app.translate

import app.language.LanguageSupport
import app.language.TranslationResult
import app.language.Translator
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.TranslatorOptions

object CachedTranslator : Translator {
    /**
     * Holds at most four clients, because LruCache counts one per entry by default; clients pushed
     * out or replaced are closed by the cache.
     */
    val cache = TranslatorCache(4)

    override suspend fun translate(text: String, from: String, to: String): TranslationResult {

        val sourceTag = TranslateLanguage.fromLanguageTag(LanguageSupport.toLanguageTag(from))
        val targetTag = TranslateLanguage.fromLanguageTag(LanguageSupport.toLanguageTag(to))
        return if (sourceTag != null && targetTag != null) {
            val source = Preconditions.checkNotNull(sourceTag)
            val target = Preconditions.checkNotNull(targetTag)

            val key = TranslatorOptions.Builder().setSourceLanguage(source).setTargetLanguage(target).build()

            try {
                // A pair not seen before is built by the cache's create method, so the first call
                // for new languages gets a fresh client.
                val translator = cache[key]

                try {
                    // Tasks.await blocks the current thread until the task finishes and throws if
                    // the task fails, which the inner catch turns into -1.
                    val result = Tasks.await(translator.translate(text)) as String
                    TranslationResult(0, result, "")
                } catch (e: Exception) {
                    e.printStackTrace()
                    TranslationResult(-1, "", "")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                TranslationResult(-1, "", "")
            }
        } else {
            TranslationResult(-1, "", "")
        }
    }
}
