/*
 * Immutable body for getCollectList choosing a page by start_time and page_no.
 */
package app.api

import com.google.gson.annotations.SerializedName

class CollectListRequest(
    @SerializedName("start_time")
    val startTime: Long,

    @SerializedName("page_no")
    val pageNo: Int
)
