/*
 * Builds favourite rows on the same HistoryItemBinding layout used for history rows. Each
 * MarkViewHolder receives this adapter so it can reach the activity.
 */
package app.history.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HistoryItemBinding
import app.adapter.BaseListAdapter
import com.easy.all.language.translate.ui.history.MarkActivity

class MarkAdapter(val activity: MarkActivity) : BaseListAdapter() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is ignored, so every row gets this one layout.
        val binding = HistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return MarkViewHolder(this, binding)
    }

    /** The favourite shown at [position], or null outside the list. */
    fun getItemAt(position: Int): EntityKey? = getItemOrNull(position) as EntityKey?
}
