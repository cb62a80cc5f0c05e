/*
 * Lists the fixed integers in icons, each bound by ItemHolder kind 0, which shows it through
 * setImageResource; taps are reported to callback by adapter position, and liveData is observed by
 * every bound holder.
 */
package app.floating

import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import app.adapter.BaseListAdapter

class IconListAdapter : BaseListAdapter() {

    init {
        submitList(icons)
    }

    val liveData: MutableLiveData<Any> = MutableLiveData()

    /** Told the position of a tapped icon row. */
    var callback: ((Int) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Reads bindingAdapterPosition at tap time, so a moved row reports its current position;
        // with no callback set the tap is ignored.
        holder.itemView.setOnClickListener { callback?.invoke(holder.bindingAdapterPosition) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolder(this, parent)
    }

    companion object {
        val icons: List<Int> = listOf(
            2131232411,
            2131232412,
            2131232413,
            2131232414,
            2131232415,
            2131232416,
            2131232417,
            2131232418,
            2131232419,
            2131232420,
            2131232421,
            2131232422,
            2131232423,
            2131232424
        )
    }
}
