package app.language

/**
 * One translation engine (GoogleWebTranslator, MlKitTranslator, ServerTranslator, CachedTranslator):
 * code 0 is success, any other code a failure with empty text.
 */
interface Translator {
    suspend fun translate(text: String, from: String, to: String): TranslationResult
}
