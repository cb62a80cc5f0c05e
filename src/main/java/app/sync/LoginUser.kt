package app.sync

import com.google.gson.annotations.SerializedName

/** The signed-in app user of a /main/enter answer ("app_user"). */
class LoginUser {
    @SerializedName("user_id")
    var userId: String? = null
}
