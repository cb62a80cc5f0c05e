/*
 * Paging body of category_id and page_no, where page_no defaults to 1.
 */
package app.api

import com.google.gson.annotations.SerializedName

class CategoryPageRequest {


    @SerializedName("category_id")
    var categoryId: Long = 0

    @SerializedName("page_no")
    var pageNo: Int = 1
}
