/*
 * Config response in which gcs_host stays private and aiTimeout is readable and may be null.
 */
package app.api

import com.google.gson.annotations.SerializedName

class GcsConfig {
    @SerializedName("gcs_host")
    private var gcsHost: String? = null

    @SerializedName("ai_timeout")
    var aiTimeout: Int? = null
        private set
}
