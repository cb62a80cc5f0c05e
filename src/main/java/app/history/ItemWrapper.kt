/*
 * Wraps one NewsArticle as a list item of type 2. Its same-item and same-content checks both use
 * plain equals.
 */
package app.history

import app.api.NewsArticle

internal class ItemWrapper(val entity: NewsArticle) : ComparableItemCallback {
    override val itemType: Int
        get() = 2

    override fun isItemSame(newItem: Any?): Boolean {
        return this == newItem
    }

    override fun isContentSame(newItem: Any?): Boolean {
        return this == newItem
    }
}
