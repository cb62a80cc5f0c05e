/*
 * Reply of fetchDotBlacklist: a package_id plus a list of strings.
 */
package app.api

import com.google.gson.annotations.SerializedName

class PackageListResponse {
    @SerializedName("package_id")
    var packageId: String? = null

    @SerializedName("list")
    var list: List<String>? = null
}
