/*
 * Wraps one history entity with an observable favourite so the list can diff rows.
 */
package app.history.ui

import androidx.lifecycle.MutableLiveData
import app.core.HistoryEntity
import app.core.FavoriteEntity as MarkedPhrase
import app.history.ui.HistoryDiffItem as DiffItem

class HistoryItem(
    val entity: HistoryEntity
) : DiffItem {
    val favorite = MutableLiveData<MarkedPhrase?>()

    /**
     * Two rows are the same item when their entity ids match, whatever their content.
     */
    override fun isSameItem(other: Any): Boolean {
        val item = other as? HistoryItem ?: return false
        return entity.id == item.entity.id
    }

    override fun isSameContent(other: Any): Boolean {
        if (other !is HistoryItem) return false
        // With no equals override this is identity, so a newly built HistoryItem counts as changed
        // content.
        return this == other
    }
}
