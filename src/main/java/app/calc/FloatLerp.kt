package app.calc

object FloatLerp {
    /** Linear interpolation inside a band: (value - low) * slope + base. */
    @JvmStatic
    fun interpolate(value: Float, low: Float, slope: Float, base: Float): Float = (value - low) * slope + base
}
