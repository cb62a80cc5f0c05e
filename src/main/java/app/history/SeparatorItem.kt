package app.history

/**
 * Type 3 selects the ad layout. Comparisons use equals, which here is reference equality.
 */
class SeparatorItem : LetterState {
    var visible: Boolean = false

    override fun isSameContent(other: Any?): Boolean {
        return this == other
    }

    override fun isSameItem(other: Any?): Boolean {
        return this == other
    }

    override fun getItemType(): Int {
        return 3
    }

    /** Whether the slot has asked for an ad (ListItemViewHolder's names for visible). */
    fun getBoolean(): Boolean = visible

    fun setBoolean(value: Boolean) {
        visible = value
    }
}
