package app.api

import com.google.gson.annotations.SerializedName

/**
 * data class 编译器自动生成
 * equals() / hashCode()
 * toString()
 * componentN()、copy()。
 */
data class ChatBotRequest(
    @SerializedName("req_content")
    var reqContent: String,
    @SerializedName("lang")
    var lang: String,
    @SerializedName("token")
    var token: String
)
