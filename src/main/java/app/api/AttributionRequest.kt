/*
 * Body for fetchMediaSource; both strings stay null until the caller sets them.
 */
package app.api

import com.google.gson.annotations.SerializedName

class AttributionRequest(
) {
    @SerializedName("media_source")
    var mediaSource: String? = null

    @SerializedName("af_status")
    var afStatus: String? = null

}
