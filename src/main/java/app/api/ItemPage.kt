package app.api

import com.google.gson.annotations.SerializedName

/**
 * The given list is stored as is, not copied, so later changes show up when it is serialized.
 */
class ItemPage(list: ArrayList<TimelineItem>, startTime: Long) {
    @SerializedName("start_time")
    private val startTime: Long

    @SerializedName("items")
    private val items: List<TimelineItem>

    init {
        this.items = list
        this.startTime = startTime
    }

    /** Favourites sync passes a List; it is copied into an ArrayList. */
    constructor(list: List<CollectedTranslation>, startTime: Long) : this(ArrayList(list), startTime)
}
