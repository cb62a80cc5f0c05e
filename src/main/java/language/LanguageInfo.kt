package language

/**
 * LanguageInfo.kt
 *
 * Metadata for a single supported language.
 *
 * @property uploadLocal Key of the language (e.g., "zh_CN")
 * @property displayName Name of the language written in that language
 * @param speakLocale IETF locale tag (e.g., "zh-CN"); not kept
 * @property tranlateId Language code for translate
 * @property androidLocal Android language code for [java.util.Locale] (e.g., "zh")
 * @property country Country/region code for [java.util.Locale] (e.g., "CN", "TW")
 */
class LanguageInfo(
    val uploadLocal: String,
    val displayName: String,
    speakLocale: String,
    val tranlateId: String,
    val androidLocal: String = "",
    val country: String = ""
) {
    /** The translation-language id, under the name callers read. */
    val translateId: String get() = tranlateId

    /** The upload key, under the name callers read. */
    val uploadLocale: String get() = uploadLocal
}
