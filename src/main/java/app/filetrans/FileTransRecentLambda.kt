/*
 * Callback whose kind picks one of three actions for FileTransRecentActivity. Kind 0 submits a new
 * FileEntity list to the recent adapter and scrolls to the top. Kind 1 forwards a back press. Any
 * other kind opens a SortPopup next to the sort icon. The popup's side and offset depend on the
 * icon's screen position and the locale's layout direction.
 */
package app.filetrans

import android.text.TextUtils
import android.view.View
import app.ui.weather.ActionHandler as ActionCallback
import databinding.FileTransRecentBinding as ActivityFileTransRecentBinding
import app.core.FileEntity
import com.blankj.utilcode.util.SizeUtils as DimenUtils
import app.popup.PopupHelper
import com.blankj.utilcode.util.ScreenUtils
import com.easy.all.language.translate.ui.file.FileTransRecentActivity
import java.util.Locale

class FileTransRecentLambda(
    private val activity: FileTransRecentActivity,
    private val kind: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val activity = this.activity
        when (kind) {
            0 -> {
                // The scroll to position 0 is passed to submitList as a callback rather than run
                // at once.
                val list = value as List<FileEntity>?
                activity.recentAdapter.submitList(list) { activity.binding.recyclerView.scrollToPosition(0) }
            }
            1 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                val popup = SortPopup(activity, activity.sortType, activity.sortOrder)
                // The chosen sort comes back to the activity through an ActionCallback of kind 3.
                popup.onSortSelected = ActionCallback(activity, 3)
                val anchor: View = (activity.binding as ActivityFileTransRecentBinding).ivSort
                val location = IntArray(2)
                anchor.getLocationOnScreen(location)
                // Example: on a 2000px-high screen, an icon at y=1200 is past the 1000px midpoint,
                // so vertical is 1 with no offset.
                val anchorY = location[1]
                // 1 is View.LAYOUT_DIRECTION_RTL
                val horizontal = if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) 1 else 2
                val yOffset: Int
                val vertical: Int
                // Open above the anchor in the lower half of the screen, below it otherwise.
                if (anchorY > ScreenUtils.getScreenHeight() / 2) {
                    yOffset = 0
                    vertical = 1
                } else {
                    // When the popup opens below the icon, it is pulled up by 8dp converted to
                    // pixels.
                    yOffset = -DimenUtils.dp2px(8.0f)
                    vertical = 2
                }
                PopupHelper.showAtAnchor(popup, anchor, vertical, horizontal, 0, yOffset)
            }
        }
    }
}
