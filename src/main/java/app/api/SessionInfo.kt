/*
 * Login session response holding the user, an access token that defaults to empty, and a dp_force
 * code that outside code can read but not set.
 */
package app.api

import app.sync.LoginUser
import com.google.gson.annotations.SerializedName

class SessionInfo {
    @SerializedName("app_user")
    var appUser: LoginUser? = null

    @SerializedName("dp_force")
    var dpForce: Int? = null
        private set

    @SerializedName("access_token")
    var accessToken: String? = ""
}
