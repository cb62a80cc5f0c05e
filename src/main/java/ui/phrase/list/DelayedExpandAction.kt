/*
 * Waits 100 ms, then, if the activity is still alive, opens the group held in pendingItemId and
 * scrolls to it, clearing the id so this runs only once.
 */
package ui.phrase.list

import kotlinx.coroutines.delay

suspend fun PhraseListFragment.expandDelayed() {
    delay(100L)

    val activityInstance = activity ?: return
    val isActive = !activityInstance.isFinishing && !activityInstance.isDestroyed

    if (!isActive) return

    val targetId = pendingItemId
    if (targetId != null) {
        pendingItemId = null
        val targetItem = viewModel.findItem(targetId)
        if (targetItem != null) {
            viewModel.toggle(targetItem)
            targetItem.selected.value = true
            // With no list, the scroll falls back to index 0.
            val index = viewModel.items.value?.indexOf(targetItem) ?: 0
            scrollToItemDelayed(index, 0L)
        }
    }
}
