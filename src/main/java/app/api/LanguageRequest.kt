/*
 * Body for the getTih calls; country_priority is sent as 1 unless the caller passes another value.
 */
package app.api

import com.google.gson.annotations.SerializedName

class LanguageRequest(
    @SerializedName("language")
    val language: String? = null,

    @SerializedName("token")
    var token: String? = null,

    @SerializedName("country_priority")
    val countryPriority: Int = 1
)
