/*
 * News article used both as a Gson model, through SerializedName keys, and as a Room entity,
 * through Entity and ColumnInfo, so each field maps to a JSON key and to a column named after the
 * Kotlin property. markRead is the only method, and it changes only the read flag that isRead
 * mirrors. The other getters return an existing field unchanged and have no backing field, so they
 * add neither JSON keys nor columns.
 */
package app.api

import androidx.room.ColumnInfo
import androidx.room.Entity

import com.google.gson.annotations.SerializedName

/**
 * With no table name given, Room names the table after the class.
 */
@Entity

class NewsArticle() {

    @SerializedName("news_id")
    @ColumnInfo
    var newsId: Long = 0

    @SerializedName("country")
    @ColumnInfo
    var country: String? = null

    @SerializedName("language")
    @ColumnInfo
    var language: String? = null

    @SerializedName("headline")
    @ColumnInfo
    var headline: String? = null

    @SerializedName("org_img_path")
    @ColumnInfo
    var orgImgPath: String? = null

    @SerializedName("src_image_wh")
    @ColumnInfo
    var srcImageWh: String? = null

    @SerializedName("publish_time")
    @ColumnInfo
    var publishTime: Long? = null

    @SerializedName("link_path")
    @ColumnInfo
    var linkPath: String? = null

    @SerializedName("type")
    @ColumnInfo
    var type: Int? = null

    @SerializedName("media_name")
    @ColumnInfo
    var mediaName: String? = null

    @SerializedName("media_icon")
    @ColumnInfo
    var mediaIcon: String? = null

    @SerializedName("date_index")
    @ColumnInfo
    var dateIndex: Int? = null

    @SerializedName("date")
    @ColumnInfo
    var date: String? = null

    @SerializedName("content")
    @ColumnInfo
    var content: String? = null

    @SerializedName("duration")
    @ColumnInfo
    var duration: Long? = null

    /** 是否已读 */
    @SerializedName("read")
    @ColumnInfo
    var read: Boolean = false

    val isRead: Boolean
        get() = read

    /**
     * Changes only this object. Because read is also a SerializedName field, an article marked
     * here and sent back in NewsListRequest.items carries read as true.
     */
    fun markRead() {
        read = true
    }

    /** The names the news rows read. */
    val imageUrl: String?
        get() = orgImgPath

    /**
     * Second alias of orgImgPath next to imageUrl; both follow any change to orgImgPath.
     */
    val imgPath: String?
        get() = orgImgPath

    val title: String?
        get() = headline

    val sourceIcon: String?
        get() = mediaIcon

    val sourceName: String?
        get() = mediaName

    /** 3 marks a hot article. */
    val labelType: Int?
        get() = type
}
