package app.api

import com.google.gson.annotations.SerializedName

/**
 * A daily quote: an item of dailyQuote/fetch, and the built-in defaults (SwitchSupplier). The quote popup shows
 * image in the author slot.
 */
class HomeSaying(
    @SerializedName("id") var sayingId: String? = null,
    @SerializedName("saying") var content: String? = null,
    @SerializedName("author") var author: String? = null,
) {
    val id: String?
        get() = sayingId

    val saying: String?
        get() = content

    val image: String?
        get() = author
}
