/*
 * Body pairing a list of NewsArticle items with a token; both start null.
 */
package app.api

import com.google.gson.annotations.SerializedName

class NewsListRequest(
) {
    @SerializedName("items")
    var items: ArrayList<NewsArticle>? = null

    @SerializedName("token")
    var token: String? = null
}
