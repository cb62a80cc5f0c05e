/*
 * Location request body with latitude, longitude, area version and area id, each defaulting to
 * zero.
 */
package app.api

import com.google.gson.annotations.SerializedName

class LocationRequest2(
    @SerializedName("lat") var lat: Double? = 0.0,
    @SerializedName("lon") var lon: Double? = 0.0,
    @SerializedName("area_version") var areaVersion: Long? = 0L,
    @SerializedName("area_id") var areaId: Long? = 0L,
) {
    var updatedAt: Long = 0L
}
