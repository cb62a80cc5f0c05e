package app.wordle

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** [today] is today's date as the Wordle progress stores it ("yyyy-MM-dd", device time zone). */
object WordleDates {
    @JvmStatic
    fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
}
