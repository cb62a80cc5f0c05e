/*
 * Mutable news_id holder built with no arguments; the id starts at 0.
 */
package app.api

import com.google.gson.annotations.SerializedName

class NewsIdHolder {

    @SerializedName("news_id")
    var newsId: Long = 0
}
