package app.api

import com.google.gson.annotations.SerializedName

class PowerType {
    /**
     * Has a public setter. Null when power_type is missing from the JSON.
     */
    @SerializedName("power_type")
    var powerType: Int? = null
}
