/*
 * Single-article reply; info is null when the server sends no article.
 */
package app.api

import com.google.gson.annotations.SerializedName

class NewsDetailResponse() {

    @SerializedName("info")
    var info: NewsArticle? = null
}
