/*
 * Wraps a phrase group with a selection flag and one PhraseItem per stored item id, and for
 * diffing treats groups with the same entity id as the same row.
 */
package ui.phrase.list

import data.PhraseGroupEntity
import androidx.lifecycle.MutableLiveData
import diff.DiffItem

class PhraseGroupItem(
    private val parent: PhraseViewModel,
    val entity: PhraseGroupEntity
) : DiffItem {
    val selected = MutableLiveData(false)
    val items = entity.itemIds.map {
        PhraseItem(this, it)
    }

    override fun isSameItem(o: Any?): Boolean {
        return (o as? PhraseGroupItem)?.entity?.id == entity.id
    }

    override fun isSameContent(o: Any?): Boolean {
        return equals(o as? PhraseGroupItem)
    }
}
