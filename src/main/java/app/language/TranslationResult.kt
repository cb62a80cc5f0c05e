package app.language

/**
 * Callers treat code 0 as success; lang is empty unless set.
 */
class TranslationResult(
    val code: Int,
    val text: String,
    var lang: String = ""
) {
    /** The language the web engine detected: the same value as lang, read and written under this name. */
    var detectedLang: String
        get() = lang
        set(value) { lang = value }

    /** The text under the names other callers read it by. */
    val translation: String get() = text
    val b: String get() = text
}
