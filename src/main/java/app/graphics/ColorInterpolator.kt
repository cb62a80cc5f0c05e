package app.graphics

import android.animation.ArgbEvaluator

object ColorInterpolator {
    /** The ARGB colour [fraction] of the way from [startColor] to [endColor]. */
    @JvmStatic
    fun evaluate(fraction: Float, startColor: Int, endColor: Int): Int =
        ArgbEvaluator().evaluate(fraction, startColor, endColor) as Int
}
