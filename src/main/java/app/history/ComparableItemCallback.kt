package app.history

/**
 * A news row compared through isItemSame / isContentSame (ItemWrapper: an article); as a
 * NewsCallbacks row the news list's holders take it.
 */
interface ComparableItemCallback : NewsCallbacks {
    fun isItemSame(newItem: Any?): Boolean

    fun isContentSame(newItem: Any?): Boolean

    override fun isSameItem(other: Any?): Boolean = isItemSame(other)

    override fun isSameContent(other: Any?): Boolean = isContentSame(other)
}
