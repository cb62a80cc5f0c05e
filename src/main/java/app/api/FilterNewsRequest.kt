/*
 * Body pairing filter_news_ids, a list of Long ids, with a token; both start null.
 */
package app.api

import com.google.gson.annotations.SerializedName

class FilterNewsRequest() {
    @SerializedName("filter_news_ids")
    var filterNewsIds: ArrayList<Long>? = null

    @SerializedName("token")
    var token: String? = null
}
