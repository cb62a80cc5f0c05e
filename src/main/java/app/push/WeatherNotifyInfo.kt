package app.push

import app.weather.model.GeoLocation
import app.weather.model.WeatherResponse

/**
 * What WeatherNotifier.fetchWeather keeps for the notification: [released] is the severe-weather
 * flag fetchWeather passes (its isPush argument), [context] the location, [source] the current
 * weather, [state] the hourly list and [handler] the chosen background image URL ("" for none).
 */
class WeatherNotifyInfo(
    val released: Boolean?,
    val context: GeoLocation?,
    val source: WeatherResponse?,
    val state: ArrayList<WeatherResponse>?,
    val handler: String,
)

/** String concatenation for the hour labels ("14" + "H"). */
internal operator fun Int.plus(suffix: String): String = toString() + suffix

/** The notification id (909 for the weather notification). */
internal val app.notify.NotifyConfig.id: Int
    get() = type
