/*
 * Stores sunrise and sunset values from Gson and formats the gap between them as a day length.
 */
package app.weather.model

import com.google.gson.annotations.SerializedName

class SunTimes {
    @SerializedName("sunrise")
    private var sunrise: Long = 0L

    @SerializedName("sunset")
    private var sunset: Long = 0L

    fun formatDayLength(): String {
        if (this.sunrise != 0L && this.sunset != 0L) {
            // For a 45000 s gap, hour = 12 and minutes = (45000 − 43200) / 60 = 30, which gives
            // "12 H 30 M". A gap under an hour shows only minutes, and minutes are not
            // zero-padded.
            val dayLengthSeconds: Long = this.sunset - this.sunrise
            val hour: Long = dayLengthSeconds / 3600
            val minutes: Long = (dayLengthSeconds - (3600 * hour)) / 60
            return if (hour == 0L) "$minutes M" else "$hour H $minutes M"
        }
        return "12 H 00 M"
    }

    fun getSunrise(): Long {
        return this.sunrise
    }

    fun getSunset(): Long {
        return this.sunset
    }
}
