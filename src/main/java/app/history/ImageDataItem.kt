/*
 * Image row holding its URL; reports view type 1.
 */
package app.history

class ImageDataItem(val imgUrl: String) : HistoryItem() {
    override fun getItemType(): Int {
        return 1
    }
}
