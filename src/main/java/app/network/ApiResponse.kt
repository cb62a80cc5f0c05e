/*
 * Status code and body text, serialized by Gson under the keys code and result.
 */
package app.network

import com.google.gson.annotations.SerializedName

class ApiResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("result")
    val result: String
)
