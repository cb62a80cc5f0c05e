/*
 * Generic reply envelope: an Int code plus a payload that may be null.
 */
package app.api

import com.google.gson.annotations.SerializedName

class ApiResponse<T>() {
    @SerializedName("code")
    var code: Int = 0

    @SerializedName("data")
    var data: T? = null
}
