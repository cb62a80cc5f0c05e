/*
 * Holds one private item_type integer, which is 0 until Gson sets it.
 */
package app.api

import com.google.gson.annotations.SerializedName

class ItemTypeHolder {
    @SerializedName("item_type")
    private var itemType = 0
}
