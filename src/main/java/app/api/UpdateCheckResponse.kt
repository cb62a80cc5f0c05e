/*
 * Update check result holding a has_new integer and a nullable AppUpdateInfo for the new version.
 */
package app.api

import com.google.gson.annotations.SerializedName

// ── Update check response ──

class UpdateCheckResponse {
    @SerializedName("has_new")
    var hasNew = 0
        private set

    @SerializedName("new_version_info")
    var newVersionInfo: AppUpdateInfo? = null
        private set
}
