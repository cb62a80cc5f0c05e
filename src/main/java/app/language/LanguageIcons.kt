package app.language

import com.easy.all.language.translate.R

/**
 * The icons of the phrase groups, by group name (the names in assets/phrases.json); a group with
 * no entry shows the fallback icon of GroupViewHolder.
 */
object LanguageIcons {
    val icons: Map<String, Int> = mapOf(
        "Daily" to R.drawable.ic_phrase_daily,
        "Travel" to R.drawable.ic_phrase_travel,
        "Hotel" to R.drawable.ic_phrase_hotel,
        "Dining" to R.drawable.ic_phrase_dining,
        "Shopping" to R.drawable.ic_phrase_shopping,
        "Emergency" to R.drawable.ic_phrase_emergency,
    )
}
