package app.api

import app.weather.model.WeatherResponse

/**
 * Summary the app computes from a forecast (WeatherData.units, not read from JSON): the current reading and a count.
 * WeatherUtils fills it as CurrentWeatherWrapper {current, count}; the weather screen reads it as {weather, unit}.
 */
class UnitSettings {
    var weather: WeatherResponse? = null

    var unit: Int = 0

    var current: WeatherResponse?
        get() = weather
        set(value) {
            weather = value
        }

    var count: Int
        get() = unit
        set(value) {
            unit = value
        }
}
