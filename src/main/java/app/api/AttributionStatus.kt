/*
 * Open body class for checkUserType holding only af_status, null by default.
 */
package app.api

import com.google.gson.annotations.SerializedName

open class AttributionStatus(
    @SerializedName("af_status")
    var afStatus: String? = null
)
