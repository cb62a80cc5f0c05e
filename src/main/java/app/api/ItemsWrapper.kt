/*
 * Response that carries an ArrayList of WeatherBackground items, which is null when the field is
 * absent.
 */
package app.api

import app.weather.model.WeatherBackground
import com.google.gson.annotations.SerializedName

class ItemsWrapper {
    @SerializedName("items")
    var items: ArrayList<WeatherBackground>? = null
        private set
}
