/*
 * Gson holder for a request link, channel and campaign, plus af_link and af_channel. Every field
 * is private, has no accessor and starts as an empty string.
 */
package app.api

import com.google.gson.annotations.SerializedName

class AttributionData {
    @SerializedName("request_link")
    private var requestLink: String? = ""

    @SerializedName("channel")
    private var channel: String? = ""

    @SerializedName("campaign")
    private var campaign: String? = ""

    @SerializedName("af_link")
    private var afLink: String? = ""

    @SerializedName("af_channel")
    private var afChannel: String? = ""
}
