/*
 * Sets up the search row. A DebouncedTextWatcher is attached to the EditText, the row and its
 * input are registered on the activity, and a Runnable copies the typed text into the activity's
 * query and refreshes the list.
 */
package app.offline

import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.EditRowBinding
import app.dialog3.contentView
import app.dialog3.rootGroup
import app.dialog3.DebouncedTextWatcher

class InputViewHolder(adapter: OfflineSettingAdapter, @JvmField val binding: EditRowBinding) : RecyclerView.ViewHolder(binding.rootGroup) {

    /** The search: run by DebouncedTextWatcher one second after the last edit. */
    @JvmField val clickListener: Runnable

    init {
        val rootGroup = binding.rootGroup as LinearLayout
        val contentView = binding.contentView
        (contentView as EditText).addTextChangedListener(
            DebouncedTextWatcher(
                2,
                this,
                adapter.activity
            )
        )
        rootGroup.tag = "input"
        val activity = adapter.activity
        // OfflineScrollListener moves this layout's first child out next to the list once the
        // scroll offset passes topPadding, and moves it back when the offset drops below it.
        activity.rootLayout = rootGroup
        activity.searchInput = contentView

        clickListener = Runnable {
            activity.query = contentView.text.toString()
            activity.refreshList()
        }
    }

}
