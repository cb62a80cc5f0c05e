package language

import app.language.LanguageSettings

/**
 * The two sides of the conversation screen: the start (main) side speaks the app's source
 * language and the end side its target language. ChatTransActivity keeps the language of the side
 * that spoke in startLanguageName, and the loader compares it with [MAIN_SIDE].
 */
object LanguageConstants {
    val sourceLanguage: String get() = LanguageSettings.sourceLanguage
    val targetLanguage: String get() = LanguageSettings.targetLanguage

    /** The language of the main (start) side. */
    val MAIN_SIDE: String get() = sourceLanguage
}
