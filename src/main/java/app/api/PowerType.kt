/*
 * Holds a nullable power_type code. The powerType property, the type property and setType() all
 * read or write this one field.
 */
package app.api

import com.google.gson.annotations.SerializedName

class PowerType {
    @SerializedName("power_type")
    var powerType: Int? = null

    /** The names billing callers use: PowerType(0), type = 3, setType(1). */
    constructor()

    constructor(powerType: Int) : this() {
        this.powerType = powerType
    }

    var type: Int?
        get() = powerType
        /**
         * The JVM name is changed because the default setter would clash with the explicit
         * setType(Int?) signature.
         */
        @JvmName("assignType") set(value) {
            powerType = value
        }

    fun setType(type: Int?) {
        powerType = type
    }
}
