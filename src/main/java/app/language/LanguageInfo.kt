package app.language

class LanguageInfo(
    val id: String,
    val name: String,
    val index: Int,
    val speakLocale: String,
    val chatHint: String,
    var flags: Int
) {
    var cachedTag: String? = null

    /** The id under the name the language lists read. */
    val code: String get() = id

    /** The row kind under the name the language lists write. */
    var type: Int
        get() = flags
        set(value) { flags = value }

    /**
     * Takes index first and always starts flags at 0.
     */
    constructor(
        index: Int,
        id: String,
        name: String,
        speakLocale: String,
        chatHint: String
    ) : this(
        id = id,
        name = name,
        index = index,
        speakLocale = speakLocale,
        chatHint = chatHint,
        flags = 0
    )
}
