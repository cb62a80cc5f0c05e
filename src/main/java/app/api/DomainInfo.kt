/*
 * One domain entry with a numeric type, a domain string and a name. All three are private.
 */
package app.api

import com.google.gson.annotations.SerializedName

class DomainInfo {
    @SerializedName("type")
    private var type: Int? = 0

    @SerializedName("domain")
    private var domain: String? = null

    @SerializedName("name")
    private var name: String? = null
}
