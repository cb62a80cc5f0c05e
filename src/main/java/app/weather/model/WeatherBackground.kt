/*
 * Holds a night flag, a nullable list of background image strings and a weather code parsed by
 * Gson, all exposed through plain getters; weatherCode defaults to an empty string.
 */
package app.weather.model

import com.google.gson.annotations.SerializedName

class WeatherBackground {
    @SerializedName("night_flag")
    private var nightFlag = 0

    @SerializedName("bg_images")
    private var bgImages: ArrayList<String>? = null

    @SerializedName("weather_code")
    private var weatherCode: String = ""

    fun getWeatherCode(): String {
        return this.weatherCode
    }

    fun getBgImages(): ArrayList<String>? {
        return this.bgImages
    }

    fun getNightFlag(): Int {
        return this.nightFlag
    }
}
