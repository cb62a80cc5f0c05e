package app.time

import java.text.SimpleDateFormat
import java.util.Locale

object DateFormats {
    /** A date format of [pattern] in the default locale. */
    @JvmStatic
    fun of(pattern: String): SimpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
}
