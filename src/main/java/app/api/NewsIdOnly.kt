/*
 * Same news_id shape as NewsIdHolder, but the id can be passed to the constructor.
 */
package app.api

import com.google.gson.annotations.SerializedName

class NewsIdOnly(
    @SerializedName("news_id")
    var newsId: Long = 0
)
