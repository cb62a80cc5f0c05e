/*
 * Reply of checkUserPower; userPowerInfo is null when the server omits it.
 */
package app.api

import com.google.gson.annotations.SerializedName

//权益信息
class UserPowerResponse() {
    @SerializedName("user_power_info")
    var userPowerInfo: VipStatus? = null//权益信息
}
