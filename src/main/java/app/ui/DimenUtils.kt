package app.ui

import kotlin.math.roundToInt

/** Rounds pixel sizes (already converted from dp, e.g. by TypedValue.applyDimension) to whole pixels. */
object DimenUtils {

    @JvmStatic
    fun round(px: Float): Int = px.roundToInt()

    @JvmStatic
    fun roundToPx(px: Float): Int = px.roundToInt()

    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    @JvmStatic
    fun dpToPx(px: Float): Int = px.roundToInt()
}
