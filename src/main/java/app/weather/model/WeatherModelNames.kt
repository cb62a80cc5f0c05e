/*
 * Extension properties over the weather models: each getter calls the model's own getter, and the
 * three var properties (offset, tempMin, tempMax) also write back through the model. Nothing here
 * holds state of its own, and each read costs one model getter call.
 */
package app.weather.model

/*
 * The property names the weather screens, WeatherUtils and WeatherNotifier read on the weather
 * models, whose classes declare Java-style getters (getCity(), getMainData(), ...).
 */

val GeoLocation.city: String?
    get() = getCity()

/**
 * Nullable like the model getter, so a missing coordinate comes through as null and callers must
 * check it before using it.
 */
val GeoLocation.lat: Double?
    get() = getLat()

val GeoLocation.lon: Double?
    get() = getLon()

val WeatherAlert.headlineText: String?
    get() = getHeadlineText()

val WeatherCondition.description: String
    get() = getDescription()

val WeatherCondition.label: String
    get() = getLabel()

val WeatherBackground.weatherCode: String
    get() = getWeatherCode()

val WeatherBackground.bgImages: ArrayList<String>?
    get() = getBgImages()

val WeatherBackground.nightFlag: Int
    get() = getNightFlag()

val WeatherResponse.weather: WeatherCondition?
    get() = getWeather()

val WeatherResponse.mainData: MainMetrics?
    get() = getMainData()

val WeatherResponse.wind: WindInfo?
    get() = getWind()

val WeatherResponse.components: AirComponents?
    get() = getComponents()

val WeatherResponse.timestamp: Long?
    get() = getTimestamp()

val WeatherResponse.iconRes: Int
    get() = getIconRes()

val WeatherResponse.nightIconRes: Int
    get() = getNightIconRes()

val WeatherResponse.sunriseText: String
    get() = getSunriseText()

val WeatherResponse.sunsetText: String
    get() = getSunsetText()

val WeatherResponse.uvLevelText: String
    get() = getUvLevelText()

/** The time zone offset in seconds (the home card's name for timezoneOffset). */
var WeatherResponse.offset: Int
    get() = timezoneOffset
    set(value) {
        // Sets the model's own timezoneOffset, so any later read of timezoneOffset or offset sees
        // the new seconds value.
        timezoneOffset = value
    }

var MainMetrics.tempMin: Float
    get() = getTempMin()
    set(value) {
        // Goes through setTempMin, so whatever that setter does also applies to writes made under
        // this name.
        setTempMin(value)
    }

var MainMetrics.tempMax: Float
    get() = getTempMax()
    set(value) {
        setTempMax(value)
    }

val MainMetrics.humidity: Float
    get() = getHumidity()

val MainMetrics.pressure: Float
    get() = getPressure()

val MainMetrics.aqi: Int
    get() = getAqi()
