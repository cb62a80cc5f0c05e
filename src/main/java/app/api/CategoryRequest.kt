/*
 * Body for getNewsByCategory: top_category selects the category and token carries the next-page
 * key taken from an earlier NewsPageResponse.
 */
package app.api

import com.google.gson.annotations.SerializedName

class CategoryRequest {

    @SerializedName("top_category")
    var topCategory: Int = 0

    @SerializedName("token")
    var token: String? = null

    /** The names the news list uses: CategoryRequest(0).setCategory(c).setKeyword(nextToken). */
    constructor()

    constructor(topCategory: Int) : this() {
        this.topCategory = topCategory
    }

    fun setCategory(category: Int) {
        topCategory = category
    }

    /**
     * Despite its name, this writes token; no keyword field exists.
     */
    fun setKeyword(keyword: String?) {
        token = keyword
    }
}
