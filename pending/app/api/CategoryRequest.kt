package app.api

import com.google.gson.annotations.SerializedName

/**
 * Body for getNewsByCategory. A null token is left out of the JSON.
 */
class CategoryRequest {

    @SerializedName("top_category")
    var topCategory: Int = 0

    @SerializedName("token")
    var token: String? = null
}
