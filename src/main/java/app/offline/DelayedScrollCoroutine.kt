package app.offline

import com.easy.all.language.translate.ui.offline.OfflineSettingActivity
import kotlinx.coroutines.delay

/** Waits briefly, then smooth-scrolls the list to the selected position and clears it. */
internal suspend fun scrollToSelected(activity: OfflineSettingActivity) {
    delay(300L)

    val binding = activity.getBinding()
    val position = activity.selectedPosition
    binding.recyclerView.smoothScrollToPosition(position)
    // Reset to -1 after scrolling so a later call does not reuse the old position.
    activity.selectedPosition = -1
}
