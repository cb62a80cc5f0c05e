/*
 * Represents one parsed weather reading. Gson fills the nested condition, metrics, wind, sun and
 * air-component objects plus the top-level pop, visibility, uvi and dt values, and the class turns
 * them into display text and resource ids. Each accessor checks for a missing nested object and
 * substitutes a fixed fallback instead of failing. The public timezoneOffset field is read at call
 * time by the sunrise, sunset and night logic, so it must hold the intended offset before those
 * are called.
 */
package app.weather.model

import android.content.Context
import app.config.WeatherUtils
import kotlin.math.roundToInt
import app.util3.AppHelper
import com.google.gson.annotations.SerializedName
import java.util.Locale

class WeatherResponse {
    @SerializedName("weather")
    private var weather: WeatherCondition? = null

    @SerializedName("main")
    private var main: MainMetrics? = null

    @SerializedName("wind")
    private var wind: WindInfo? = null

    @SerializedName("sys")
    private var sys: SunTimes? = null

    @SerializedName("components")
    private var components: AirComponents? = null

    @SerializedName("pop")
    private var precipitationProbability: Float? = 0f

    @SerializedName("visibility")
    private var visibility: Float? = 0f

    @SerializedName("uvi")
    private var uvi: Float? = 0f

    @SerializedName("dt")
    private var timestamp: Long? = 0L
    fun getComponents(): AirComponents? {
        return this.components
    }

    fun getTimestamp(): Long? {
        return this.timestamp
    }

    fun getIconRes(): Int {
        // With no condition, the day fallback icon 2131231825 is used even at night.
        return if (this.weather != null) this.weather!!.getIconRes(this.isNight) else 2131231825
    }

    /**
     * Without main data the value 70 is used; with unit 1 it is printed rounded, otherwise it is
     * formatted by WeatherUtils.formatCelsius.
     */
    val maxTemperatureText: String
        get() = if (WeatherUtils.unit == 1) (if (this.main != null) this.main!!.getTempMax() else 70f).roundToInt()
            .toString() else WeatherUtils
            .formatCelsius(if (this.main != null) this.main!!.getTempMax() else 70f)
    val minTemperatureText: String
        get() = if (WeatherUtils.unit == 1) (if (this.main != null) this.main!!.getTempMin() else 70f).roundToInt()
            .toString() else WeatherUtils
            .formatCelsius(if (this.main != null) this.main!!.getTempMin() else 70f)

    fun getMainData(): MainMetrics? {
        return this.main
    }

    /**
     * pop is a fraction scaled to a percentage and rounded, with no % sign: 0.456 becomes "46",
     * and null gives "0".
     */
    val precipitationText: String
        get() = ((if (this.precipitationProbability != null) this.precipitationProbability!! else 0f) * 100).roundToInt()
            .toString()

    fun getSunriseText(): String {
        if (this.sys == null) {
            return "--"
        }
        // Sunrise is in seconds. The offset is split into whole hours, passed to formatTime, and
        // leftover seconds, added to the milliseconds. For 19800 s this gives 5 hours and
        // 1,800,000 ms; for −12600 s, Kotlin's truncating division and remainder give −3 hours and
        // −1,800,000 ms.
        return if (this.sys!!.getSunrise() == 0L) "6:00" else WeatherUtils
            .formatTime(timezoneOffset / 3600, this.sys!!.getSunrise() * 1000 + (timezoneOffset % 3600) * 1000L)
    }

    fun getSunsetText(): String {
        if (this.sys == null) {
            return "--"
        }
        // Uses the same offset split as getSunriseText; a zero sunset gives "18:00".
        return if (this.sys!!.getSunset() == 0L) "18:00" else WeatherUtils
            .formatTime(timezoneOffset / 3600, this.sys!!.getSunset() * 1000 + (timezoneOffset % 3600) * 1000L)
    }

    val sunTimes: SunTimes?
        get() = this.sys
    val temperatureText: String
        get() = if (WeatherUtils.unit == 1) (if (this.main != null) this.main!!.getTemp() else 70f).roundToInt()
            .toString() else WeatherUtils
            .formatCelsius(if (this.main != null) this.main!!.getTemp() else 70f)
    val uvIndex: Float?
        get() = this.uvi

    fun getUvLevelText(): String {
        val context: Context = AppHelper.getContextOrApp()
        val ultraviolet: Float = if (this.uvi != null) this.uvi!! else 0f
        // The bands are [0,3), [3,6), [6,8) and [8,11). Values of 11 or more, negative values and
        // NaN all reach the last string.
        return if (ultraviolet >= 0f && ultraviolet < 3f) {
            context.getString(2131952370)
        } else if (ultraviolet >= 3f && ultraviolet < 6f) {
            context.getString(2131952371)
        } else if (ultraviolet >= 6f && ultraviolet < 8f) {
            context.getString(2131952372)
        } else if (ultraviolet >= 8f && ultraviolet < 11f) {
            context.getString(2131952373)
        } else {
            context.getString(2131952374)
        }
    }

    /**
     * Visibility is divided by 1000 and shown with one decimal in the default locale, so 10000
     * gives "10.0" or "10,0" depending on locale.
     */
    val visibilityKm: String
        get() = String.format("%.1f", (if (this.visibility != null) this.visibility!! else 0f) / 1000)

    fun getWeather(): WeatherCondition? {
        return this.weather
    }

    fun getNightIconRes(): Int {
        // Returns the condition's background resource for the current isNight value. With no
        // condition it falls back to 2131231996, the same as the condition's day fallback.
        return if (this.weather != null) this.weather!!.getBackgroundRes(this.isNight) else 2131231996
    }

    fun getWind(): WindInfo? {
        return this.wind
    }

    val isSevere: Boolean
        get() {
            val description: String? = this.weather?.getDescription()
            // Array.contains compares whole strings, so only a description exactly equal to a
            // keyword after lowercasing counts; "heavy thunderstorm" does not. A missing condition
            // gives "", which never matches.
            return SEVERE_KEYWORDS.contains(description?.lowercase(Locale.ROOT) ?: "")
        }
    val isNight: Boolean
        get() {
            val localDt: Long = if (this.timestamp != null) this.timestamp!! else 0L

            // Without a known sunrise, fall back to the local hour.
            if (this.sys == null || this.sys!!.getSunrise() == 0L) {
                try {
                    // Uses the same hour and remainder split of the offset as the sun time text;
                    // hours before 6 or from 18 onward count as night.
                    val hour: Int = WeatherUtils.getHourOfDay(
                        timezoneOffset / 3600, localDt * 1000 + (timezoneOffset % 3600) * 1000L
                    )
                    return hour < 6 || hour >= 18
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any failure while computing the hour is treated as day.
                    return false
                }
            }
            // With sunrise known, dt is compared directly to sunrise and sunset in the same
            // seconds; a moment exactly at sunrise or sunset counts as day.
            return localDt < this.sys!!.getSunrise() || localDt > this.sys!!.getSunset()
        }

    /**
     * Read in seconds by the /3600 and %3600 arithmetic in the sun time and night logic.
     */
    @JvmField
    var timezoneOffset = 0

    @JvmField
    var latitude = 0.0

    @JvmField
    var longitude = 0.0

    companion object {
        @JvmField
        val SEVERE_KEYWORDS: Array<String> = arrayOf(
            "thunderstorm",
            "smoke",
            "haze",
            "dust",
            "sand",
            "ash",
            "squall",
            "tornado"
        )
    }
}
