package com.facebook.applinks

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Not Facebook code: an app helper the first commit reaches under this name. [v] is today's date
 * as the Wordle progress stores it ("yyyy-MM-dd", device time zone).
 */
object b_2 {
    @JvmStatic
    fun v(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
}
