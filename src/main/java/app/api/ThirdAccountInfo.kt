/*
 * Third-party account fields under snake_case keys; all are mutable, and account_type defaults to
 * 0 while every other field defaults to null.
 */
package app.api

import com.google.gson.annotations.SerializedName

class ThirdAccountInfo() {
    // 登录类型
    @SerializedName("account_type")
    var accountType: Int? = 0

    @SerializedName("third_account_id")
    var thirdAccountId: String? = null

    @SerializedName("third_access_token")
    var thirdAccessToken: String? = null

    @SerializedName("third_account_name")
    var thirdAccountName: String? = null

    @SerializedName("third_account_photo")
    var thirdAccountPhoto: String? = null
}
