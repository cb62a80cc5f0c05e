/*
 * Builds history rows. Each new view holder gets a freshly inflated HistoryItemBinding and this
 * adapter, which the holder uses to reach the activity and to look items up by position.
 */
package app.history.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HistoryItemBinding
import app.adapter.BaseListAdapter
import com.easy.all.language.translate.ui.history.HistoryActivity

class HistoryAdapter(val activity: HistoryActivity) : BaseListAdapter() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = HistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return HistoryViewHolder(this, binding)
    }

    /** The row shown at [position], or null outside the list. */
    fun itemAt(position: Int): Any? = getItemOrNull(position)
}
