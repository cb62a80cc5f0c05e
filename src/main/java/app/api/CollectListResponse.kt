/*
 * One page of collected translations; items is lateinit and throws if read when the JSON lacked
 * it.
 */
package app.api

import com.google.gson.annotations.SerializedName

class CollectListResponse {
    @SerializedName("next_page_no")
    var nextPageNo: Int? = null

    @SerializedName("items")
    lateinit var items: List<CollectedTranslation> // 使用 lateinit
}
