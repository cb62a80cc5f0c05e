package app.config

/**
 * The event WeatherUtils.setUnit posts on the bus (key: this class's name) when the °C/°F unit
 * changes; the weather screen reloads its values on it.
 */
class WeatherLocationHolder

/** WeatherUtils.setUnit's name for the event. */
typealias FavoriteFailureJob = WeatherLocationHolder
