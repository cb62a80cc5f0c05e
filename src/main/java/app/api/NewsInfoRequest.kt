/*
 * Body for getTihInfo; the id is required and cannot be reassigned.
 */
package app.api

import com.google.gson.annotations.SerializedName

class NewsInfoRequest(
    @SerializedName("news_id")
    val newsId: Long
)
