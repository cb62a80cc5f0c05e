/*
 * Holds one chat message and, optionally, its translation; displayText returns the translation
 * only when showLang equals translatedLang and a translation exists.
 */
package app.chat.ui

data class ChatMessage(
    val text: String,
    val lang: String,
    var translatedText: String? = null,
    var translatedLang: String? = null,
    var showLang: String = lang
) {
    fun displayText(): String =
        if (showLang == translatedLang && translatedText != null) {
            translatedText!!
        } else {
            text
        }

    override fun toString(): String = ""
}
