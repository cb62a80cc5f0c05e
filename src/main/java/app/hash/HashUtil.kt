package app.hash

object HashUtil {
    /**
     * The background cache key of a description and its night flag; WeatherUtils.pickBackground
     * compares it with description + isNight, so it is built the same way.
     */
    @JvmStatic
    fun combine(isNight: Int, description: String): String = description + isNight
}
