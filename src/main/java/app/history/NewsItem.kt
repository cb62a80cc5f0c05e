/*
 * List row of type 0 that wraps an article, where two rows count as the same item when their
 * articles are equal.
 */
package app.history

import app.api.NewsArticle

class NewsItem(val entity: NewsArticle): AbstractListItem() {
    override val itemType: Int
        get() = 0

    override fun isSameItem(other: Any?): Boolean {
        if(other !is NewsItem) return false
        return entity == other.entity
    }
}
