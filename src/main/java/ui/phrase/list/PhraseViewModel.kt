/*
 * Holds the phrase groups as LiveData, together with the source and target languages they were
 * loaded for, which the fragment compares before reloading. Selecting a group clears the flag on
 * every other group and on every item in all groups. The chosen group's own flag is left for the
 * caller to set.
 */
package ui.phrase.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class PhraseViewModel : ViewModel() {
    val groups = MutableLiveData<List<PhraseGroupItem>>()
    val selectionSynced = MutableLiveData(false)
    var sourceLang: String = ""
    var targetLang: String = ""

    fun findGroupById(id: Int?): PhraseGroupItem? {
        if (id == null) {
            return null
        }
        val groups = groups.value ?: return null
        return groups.firstOrNull { it.entity.id == id }
    }

    fun selectGroup(group: PhraseGroupItem) {
        val groups = groups.value ?: return
        for (g in groups) {
            // The chosen group keeps its own flag; onResume sets it to true afterwards.
            if (g != group) {
                g.selected.setValue(false)
            }
            for (item in g.items) {
                // Each item reset is launched on a new main-dispatcher scope, so it runs after
                // selectGroup returns rather than inside it.
                MainScope().launch {
                    item.selected.setValue(false)
                }
            }
        }
    }

    /** The groups, under the name the jump to a group uses. */
    val items: MutableLiveData<List<PhraseGroupItem>>
        get() = groups

    fun findItem(id: Int?): PhraseGroupItem? = findGroupById(id)

    /** A group was opened: the others close (see [selectGroup]). */
    fun toggle(group: PhraseGroupItem) = selectGroup(group)
}
