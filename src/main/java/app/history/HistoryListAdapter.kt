/*
 * Creates the history list's view holders and reports each row's view type. View type 1 inflates
 * the ad layout and every other type inflates the news layout. Both are wrapped in
 * ItemViewHolder2, and itemTypeOf on the item at each position supplies the type.
 */
package app.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHistoryAdBinding
import app.binding.ItemHistoryNewsBinding
import app.adapter.BaseListAdapter as BaseAdapter
import com.easy.all.language.translate.ui.news.TodayHistoryListActivity

class HistoryListAdapter(
    val activity: TodayHistoryListActivity
): BaseAdapter() {

    override fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The binding class picks the ItemViewHolder2 constructor, and that sets its bind mode, so
        // changing a layout here also changes how the row binds.
        return if (viewType != 1) {
            ItemViewHolder2(
                this,
                ItemHistoryNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        } else {
            ItemViewHolder2(
                this,
                ItemHistoryAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    override fun getItemViewType(position: Int): Int = itemTypeOf(getItem(position))
}
