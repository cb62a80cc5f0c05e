/*
 * Body that carries only a nullable token string.
 */
package app.api

import com.google.gson.annotations.SerializedName

class TokenRequest(){
    // 单个 token 字段
    @SerializedName("token")
    var token: String? = null
}
