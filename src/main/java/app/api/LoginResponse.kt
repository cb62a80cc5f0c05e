/*
 * Login result holding a LoginUser and a login_token, either possibly null.
 */
package app.api

import app.sync.LoginUser

import com.google.gson.annotations.SerializedName

class LoginResponse {
    @SerializedName("user")
    var user: LoginUser? = null

    @SerializedName("login_token")
    var loginToken: String? = null
}
