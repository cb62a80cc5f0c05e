package app.format

import kotlin.math.roundToInt

object NumberFormatter {
    /** [value] rounded to the nearest whole number (half up). */
    @JvmStatic
    fun round(value: Double): Int = value.roundToInt()
}
