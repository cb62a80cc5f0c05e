/*
 * Carries a latitude, longitude and city name that Gson reads from the lat, lon and city keys,
 * exposed through read-only getters that may return null.
 */
package app.weather.model

import com.google.gson.annotations.SerializedName

class GeoLocation {
    @SerializedName("lat")
    private var lat: Double? = 0.0

    @SerializedName("lon")
    private var lon: Double? = 0.0

    @SerializedName("city")
    private var city: String? = null
    fun getCity(): String? {
        return this.city
    }

    fun getLat(): Double? {
        return this.lat
    }

    fun getLon(): Double? {
        return this.lon
    }
}
