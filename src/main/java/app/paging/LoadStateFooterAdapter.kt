/*
 * Shows a single footer row for paged lists, and both its presence and its content follow
 * loadState. Subclasses decide through shouldDisplayFooter whether the row exists. They must also
 * implement PageLayoutState, whose layoutResId supplies both the inflated layout and the view
 * type. Setting loadState notifies RecyclerView about row 0 and then each registered listener, and
 * binding shows at most one of the load-more, loading and end views.
 */
package app.paging

import app.adapter.StateContainer
import app.history.ItemViewHolder
import app.history.PageLayoutState
import app.history.TabClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class LoadStateFooterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StateContainer {

    /**
     * Set while attached to a RecyclerView and null otherwise; a second attachment replaces the
     * first.
     */
    var recyclerView: RecyclerView? = null

    var loadState: LoadState = LoadState.NotLoading
        set(loadState) {
            // Old and new footer visibility are both computed before field is overwritten. Going
            // from hidden to shown inserts row 0, shown to hidden removes it, shown to shown
            // rebinds it, and hidden to hidden sends nothing.
            if (loadState != field) {
                val oldDisplayFooter = shouldDisplayFooter(field)
                val newDisplayFooter = shouldDisplayFooter(loadState)
                if (oldDisplayFooter && !newDisplayFooter) {
                    notifyItemRemoved(0)
                } else if (newDisplayFooter && !oldDisplayFooter) {
                    notifyItemInserted(0)
                } else if (oldDisplayFooter && newDisplayFooter) {
                    notifyItemChanged(0)
                }
                field = loadState
                // Listeners run after the field is updated, so they read the new state, while an
                // equal state reaches neither them nor RecyclerView.
                listeners.forEach { it.onLoadStateChanged(loadState) }
            }
        }

    val listeners = ArrayList<LoadStateListener>(0)

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ItemViewHolder
        when (val state = loadState) {
            is LoadState.Loaded -> {
                // For example, Loaded with endReached shows only the end view, and otherwise only
                // the load-more view.
                if (state.endReached) {
                    viewHolder.loadMoreView.visibility = View.GONE
                    viewHolder.loadingView.visibility = View.GONE
                    viewHolder.retryView.visibility = View.GONE
                    viewHolder.endView.visibility = View.VISIBLE
                } else {
                    viewHolder.loadMoreView.visibility = View.VISIBLE
                    viewHolder.loadingView.visibility = View.GONE
                    viewHolder.retryView.visibility = View.GONE
                    viewHolder.endView.visibility = View.GONE
                }
            }
            is LoadState.Loading -> {
                viewHolder.loadMoreView.visibility = View.GONE
                viewHolder.loadingView.visibility = View.VISIBLE
                viewHolder.retryView.visibility = View.GONE
                viewHolder.endView.visibility = View.GONE
            }
            is LoadState.NotLoading -> {
                viewHolder.loadMoreView.visibility = View.GONE
                viewHolder.loadingView.visibility = View.GONE
                viewHolder.retryView.visibility = View.GONE
                viewHolder.endView.visibility = View.GONE
            }
        }
    }

    /**
     * Delegates to the default implementation, which calls the two-argument bind, so payloads are
     * ignored and the row is fully rebound.
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
    }

    abstract fun shouldDisplayFooter(loadState: LoadState): Boolean

    final override fun getItemCount(): Int {
        return if (shouldDisplayFooter(loadState)) 1 else 0
    }

    final override fun getItemViewType(position: Int): Int {
        // The footer's layout resource doubles as its view type.
        val adapter = this as PageLayoutState
        return adapter.layoutResId
    }

    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This throws ClassCastException unless the concrete adapter also implements
        // PageLayoutState.
        val adapter = this as PageLayoutState
        val view = LayoutInflater.from(parent.context).inflate(adapter.layoutResId, parent, false)
        val viewHolder = ItemViewHolder(view)
        // Each click handler gets the adapter and an index: 0 for retry and 1 for load more.
        viewHolder.retryView.setOnClickListener(TabClickListener(adapter, 0))
        viewHolder.loadMoreView.setOnClickListener(TabClickListener(adapter, 1))
        return viewHolder
    }

    final override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }
}
