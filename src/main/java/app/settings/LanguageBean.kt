/*
 * A language list entry holding name and config strings, plus a check flag that is false by
 * default.
 */
package app.settings

data class LanguageBean(
    val name: String,
    val config: String,
    val check: Boolean = false
)
