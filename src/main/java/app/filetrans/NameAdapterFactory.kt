/*
 * Creates the view holders for a list adapter. Each row inflates ItemNameBinding and wraps it in
 * an ItemHolder together with this adapter.
 */
package app.filetrans

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import app.binding.ItemNameBinding
import app.floating.ItemHolder

class NameAdapterFactory(val adapter: SortPopup) : BaseListAdapter() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches each row itself.
        return ItemHolder(this, ItemNameBinding.inflate(inflater, parent, false))
    }
}
