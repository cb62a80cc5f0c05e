/*
 * Weather response for one location. It holds current conditions, hourly and daily lists, and the
 * location with its id, version and an integer timezone. It also has a units field with no
 * serialized name, the only property here that outside code can set.
 */
package app.api

import app.weather.model.GeoLocation
import app.weather.model.WeatherResponse
import com.google.gson.annotations.SerializedName

class WeatherData {
    @SerializedName("current")
    var current: WeatherResponse? = null
        private set

    @SerializedName("hours_list")
    var hoursList: ArrayList<WeatherResponse>? = null
        private set

    @SerializedName("days_list")
    var daysList: ArrayList<WeatherResponse>? = null
        private set

    @SerializedName("location")
    var location: GeoLocation? = null
        private set
    var units: UnitSettings? = null

    @SerializedName("location_version")
    var locationVersion: Long? = 0L
        private set

    @SerializedName("location_id")
    var locationId: Long? = null
        private set

    @SerializedName("timezone")
    var timezone: Int? = 0
        private set

    init {
        // Runs before Gson fills the fields, so a response without location_id leaves locationId
        // at 0L rather than null.
        locationId = locationVersion
    }
}
