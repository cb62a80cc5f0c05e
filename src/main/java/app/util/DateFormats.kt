package app.util

import java.text.SimpleDateFormat

object DateFormats {
    /** A date format of [pattern] in the default locale. */
    @JvmStatic
    fun get(pattern: String): SimpleDateFormat = app.time.DateFormats.of(pattern)
}
