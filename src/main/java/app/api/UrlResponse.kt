/*
 * Response holding one url string, which is private and has no accessor.
 */
package app.api

import com.google.gson.annotations.SerializedName

class UrlResponse {
    @SerializedName("url")
    private var url: String? = null
}
