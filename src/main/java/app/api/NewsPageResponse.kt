package app.api

import com.google.gson.annotations.SerializedName

/**
 * Shared by getNewsByCategory and getTihPage. items and token may each be null.
 */
class NewsPageResponse() {

    @SerializedName("items")
    var items: List<NewsArticle>? = null

    @SerializedName("token")
    var token: String? = null

    /** The news list's name for token, the key of the next page. */
    val nextKey: String?
        get() = token
}
