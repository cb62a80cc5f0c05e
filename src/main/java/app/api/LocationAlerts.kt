/*
 * Alerts response for a location. It holds the alert list, the location, and its id and version.
 * Only alerts can be read from outside.
 */
package app.api

import app.weather.model.GeoLocation
import app.weather.model.WeatherAlert
import com.google.gson.annotations.SerializedName

class LocationAlerts {
    @SerializedName("alerts")
    var alerts: ArrayList<WeatherAlert>? = null
        private set

    @SerializedName("location")
    private var location: GeoLocation? = null

    @SerializedName("location_version")
    private var locationVersion: Long? = 0L

    @SerializedName("location_id")
    private var locationId: Long? = null

    init {
        // Runs before Gson fills the fields, so a JSON without location_id leaves locationId at
        // 0L, not null.
        locationId = locationVersion
    }
}
