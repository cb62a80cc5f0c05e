package app.floating

import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter

class ColorAdapter() : BaseListAdapter() {

    /** A dot per entry of [pages]; each dot is bound with its position, which selectedIndex is compared with. */
    constructor(pages: List<Int>) : this() {
        submitList(pages.indices.toList())
    }

    /**
     * Starts at 0, so the row bound with 0 shows as selected until the value changes.
     */
    val selectedIndex = MutableLiveData(0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ColorViewHolder(parent)
    }
}
