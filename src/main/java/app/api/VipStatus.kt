/*
 * Membership status response with a vip flag, an expiry time, seconds left, subscription, trial
 * and lifetime flags, and a goods id. Only vipFlag can be read from outside; the other fields are
 * private and have no accessors.
 */
package app.api

import com.google.gson.annotations.SerializedName

class VipStatus {
    @SerializedName("vip_flag")
    var vipFlag: Int? = null
        private set

    @SerializedName("vip_expire_time")
    private var vipExpireTime: Long? = null

    @SerializedName("vip_left_second")
    private var vipLeftSecond: Long? = null

    @SerializedName("sub_status")
    private var subStatus: Int? = null

    @SerializedName("try_flag")
    private var tryFlag: Int? = null

    @SerializedName("life_time_flag")
    private var lifeTimeFlag: Int? = null

    @SerializedName("goods_id")
    private var goodsId: String? = null
}
