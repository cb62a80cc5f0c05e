package app.api

import app.weather.model.GeoLocation
import app.weather.model.WeatherResponse
import com.google.gson.annotations.SerializedName

class BackgroundWeather {
    @SerializedName("current")
    var current: WeatherResponse? = null
        private set

    @SerializedName("bg_image")
    var bgImage: String? = null
        private set

    @SerializedName("location")
    var location: GeoLocation? = null
        private set

    @SerializedName("location_version")
    var locationVersion: Long? = 0L
        private set

    @SerializedName("location_id")
    var locationId: Long? = null
        private set

    @SerializedName("timezone")
    var timezone: Long? = null
        private set

    /**
     * Runs before Gson sets fields, so locationId and timezone both become 0 until matching JSON
     * keys replace them.
     */
    init {
        locationId = locationVersion
        timezone = locationId
    }

    /** The names the home tab's weather view model reads. */
    val key: String?
        get() = bgImage

    val weather: WeatherResponse?
        get() = current

    val offset: Long?
        get() = timezone

    /**
     * location_id and location_version, in the order the home tab hands them to
     * WeatherUtils.updateLocation(location, currentDay, locationVersion), which stores them as
     * AlertHelper.storeLocationIds(id, version) the way saveWeather does.
     */
    val startTime: Long?
        get() = locationId

    val endTime: Long?
        get() = locationVersion
}
