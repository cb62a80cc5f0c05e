/*
 * Holds temperature, humidity, pressure and air-quality figures parsed by Gson, with getters for
 * the raw numbers and two properties that build display text. The minimum and maximum temperatures
 * also have setters, so callers can overwrite the parsed values.
 */
package app.weather.model

import app.config.WeatherUtils
import kotlin.math.roundToInt
import app.util3.AppHelper
import com.google.gson.annotations.SerializedName

class MainMetrics {
    @SerializedName("temp")
    private var temp = 0f

    @SerializedName("feels_like")
    private var feelsLike = 0f

    @SerializedName("dewpoint")
    private var dewpoint = 0f

    @SerializedName("temp_min")
    private var tempMin = 0f

    @SerializedName("temp_max")
    private var tempMax = 0f

    @SerializedName("pressure")
    private var pressure = 0f

    @SerializedName("sea_level")
    private var seaLevel = 0

    @SerializedName("grnd_level")
    private var grndLevel = 0

    @SerializedName("humidity")
    private var humidity = 0f

    @SerializedName("aqi")
    private var aqi = 0
    fun getAqi(): Int {
        return this.aqi
    }

    /**
     * When WeatherUtils.unit is 1, the raw value is rounded and printed bare; roundToInt rounds
     * halves up, so 2.5 becomes 3. Any other unit goes through WeatherUtils.formatCelsius.
     */
    val dewpointText: String
        get() {
            return if (WeatherUtils.unit == 1) dewpoint.roundToInt().toString() else WeatherUtils
                .formatCelsius(dewpoint)
        }

    fun getHumidity(): Float {
        return humidity
    }

    /**
     * Humidity is truncated rather than rounded, so 64.9 becomes "64%", which is passed as the
     * format argument of string resource 2131952334.
     */
    val humidityText: String
        get() {
            return AppHelper.getContextOrApp()
                .getString(2131952334, humidity.toInt().toString() + "%")
        }

    fun getPressure(): Float {
        return pressure
    }

    fun getTemp(): Float {
        return temp
    }

    fun getTempMax(): Float {
        return tempMax
    }

    fun getTempMin(): Float {
        return tempMin
    }

    fun setTempMax(f: Float) {
        tempMax = f
    }

    fun setTempMin(f: Float) {
        tempMin = f
    }
}
