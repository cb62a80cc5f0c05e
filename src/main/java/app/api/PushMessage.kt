/*
 * Push content nested in PushResponse.content; all five fields are nullable strings, id included,
 * so none is sure to be present.
 */
package app.api

import com.google.gson.annotations.SerializedName

class PushMessage {
    @SerializedName("push_type")
    var pushType: String? = null // 推送类型

    @SerializedName("id")
    var id: String? = null // 推送内容id

    @SerializedName("title")
    var title: String? = null // 推送内容---标题

    @SerializedName("content")
    var content: String? = null // 推送内容---内容

    @SerializedName("image_url")
    var imageUrl: String? = null // 推送内容---图片url
}
