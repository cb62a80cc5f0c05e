/*
 * Holds a list of DomainInfo entries, where an entry may be null, and a next_start_time value.
 */
package app.api

import com.google.gson.annotations.SerializedName

class DomainListResponse {
    @SerializedName("domains")
    private var domains: ArrayList<DomainInfo?>? = null

    @SerializedName("next_start_time")
    private var nextStartTime: Long? = null
}
