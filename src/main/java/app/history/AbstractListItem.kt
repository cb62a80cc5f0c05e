/*
 * List row base for which content sameness and item sameness both come down to equals, and item
 * sameness also requires another AbstractListItem.
 */
package app.history

import app.list.ContentItem
import app.list.DiffItem

abstract class AbstractListItem: DiffItem, ContentItem {
    final override fun isSameContent(other: Any?) = this == other

    override fun isSameItem(other: Any?): Boolean {
        if(other !is AbstractListItem) return false
        return this == other
    }
}
