/*
 * Response that lists ItemInfo entries; items stays null when the JSON leaves the field out.
 */
package app.api

import com.google.gson.annotations.SerializedName

class ItemsResponse {
    @SerializedName("items")
    var items: List<ItemInfo>? = null
        private set
}
