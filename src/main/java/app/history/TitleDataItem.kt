/*
 * Title row holding the heading text; reports view type 0.
 */
package app.history

class TitleDataItem(val title: String) : HistoryItem() {
    override fun getItemType(): Int {
        return 0
    }
}
