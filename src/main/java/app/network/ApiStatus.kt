/*
 * Gson-mapped status holding a numeric code and an optional message read from msg.
 */
package app.network

import com.google.gson.annotations.SerializedName

class ApiStatus(
        @SerializedName("code")
        val code: Int,
        @SerializedName("msg")
        private val msg: String?
)
