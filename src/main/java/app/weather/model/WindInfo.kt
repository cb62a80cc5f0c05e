package app.weather.model

import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * The "wind" block of a forecast entry.
 */
class WindInfo {
    @SerializedName("speed")
    var speed: Float = 0f

    @SerializedName("deg")
    var deg: Int = 0

    /** The speed with one decimal, e.g. "3.4m/s"; the weather screen shows it as is. */
    fun summary(): String = String.format(Locale.US, "%.1fm/s", speed)
}
