/*
 * Reply to chatBot and chatBotTips; respContent and token are lateinit, so reading one the JSON
 * omitted throws.
 */
package app.api

import com.google.gson.annotations.SerializedName

class ChatBotResponse {

    @SerializedName("success")
    var success: Int = 0

    @SerializedName("resp_content")
    lateinit var respContent: String // 使用 lateinit 延迟初始化

    @SerializedName("token")
    lateinit var token: String

    @SerializedName("exceed_free")
    var exceedFree: Int = 0

    @SerializedName("exceed_limit")
    var exceedLimit: Int = 0
}
