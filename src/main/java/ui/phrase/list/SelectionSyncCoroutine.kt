/*
 * For each selected group, reloads the favorite of each selected item on the IO dispatcher and
 * applies it on the main thread, one item after another. Nothing happens while groups has no
 * value.
 */
package ui.phrase.list

import app.core.FavoriteEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun syncSelection(viewModel: PhraseViewModel) {
    for (group in viewModel.groups.value ?: return) {
        if (group.selected.value != true) {
            continue
        }
        for (item in group.items) {
            if (item.selected.value == true) {
                val f: FavoriteEntity? = withContext(Dispatchers.IO) {
                    item.loadFavorite()
                }
                withContext(Dispatchers.Main) {
                    item.applySelection(f)
                }
            }
        }
    }
}
