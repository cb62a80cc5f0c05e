/*
 * Base list row whose item and content checks both use equals, which the shown subclasses leave as
 * instance identity.
 */
package app.history

import app.adapter.DiffItem
import app.adapter.MultiTypeItem

abstract class HistoryItem : DiffItem, MultiTypeItem {
    override fun isSameItem(other: Any?): Boolean {
        return this == other
    }

    override fun isSameContent(other: Any?): Boolean {
        return other is HistoryItem && equals(other)
    }
}
