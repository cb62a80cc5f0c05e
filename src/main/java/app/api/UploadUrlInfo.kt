/*
 * Holds one lateinit url; reading it before it is set throws.
 */
package app.api

import com.google.gson.annotations.SerializedName

class UploadUrlInfo() {
    @SerializedName("url")
    lateinit var url: String
}
