/*
 * Reads the groups from the repository in the caller's context, then wraps each in a
 * PhraseGroupItem and publishes the list on the main thread.
 */
package ui.phrase.list

import data.PhraseGroupRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshPhrases(viewModel: PhraseViewModel) {
    val groups = PhraseGroupRepository.groups
    return withContext(Dispatchers.Main) {
        viewModel.groups.setValue(groups.map { PhraseGroupItem(viewModel, it) })
    }
}
