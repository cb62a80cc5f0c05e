package app.history

import app.adapter.MultiTypeItem
import app.list.ContentItem

/** The view type a news / today-in-history row asks for (0 when it names none). */
internal fun itemTypeOf(item: Any?): Int = when (item) {
    is MultiTypeItem -> item.getItemType()
    is ContentItem -> item.itemType
    else -> 0
}
