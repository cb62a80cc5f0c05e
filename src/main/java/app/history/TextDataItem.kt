/*
 * Text row holding one block of text; reports view type 2.
 */
package app.history

class TextDataItem(val text: String) : HistoryItem() {
    override fun getItemType(): Int {
        return 2
    }
}
