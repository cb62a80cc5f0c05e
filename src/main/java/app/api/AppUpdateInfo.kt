/*
 * Gson model of one new-version record from the update check. It holds the version numbers, a
 * title and content, the force_update and remind_type codes, an update_method code, and the URLs
 * to download or redirect to. Gson writes fields by reflection, so the private setters still take
 * the JSON values. Outside code can change only showDialog.
 */
package app.api

import com.google.gson.annotations.SerializedName

class AppUpdateInfo {
    @SerializedName("app_version")
    var appVersion: Long = 0
        private set

    @SerializedName("client_version")
    var clientVersion: String? = null
        private set

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("content")
    var content: String? = null
        private set

    @SerializedName("force_update")
    var forceUpdate = 0
        private set

    @SerializedName("remind_type")
    private var remindType = 0

    @SerializedName("update_method")
    var updateMethod = 0
        private set

    @SerializedName("download_url")
    var downloadUrl: String? = null
        private set

    @SerializedName("redirect_url")
    var redirectUrl: String? = null
        private set
    var showDialog: Boolean = false

    /** update_method under the name the update callbacks read: 1 Play in-app update, 2 the app's own dialog. */
    val updateType: Int
        get() = updateMethod
}
