package app.api

/** WeatherUtils' name for UnitSettings. */
typealias CurrentWeatherWrapper = UnitSettings
