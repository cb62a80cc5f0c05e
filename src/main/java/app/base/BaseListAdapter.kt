package app.base

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a submitted list (submitList / currentList), items compared with
 * equals. Rows that are BaseViewHolders get their item through bind and their lifecycle from the
 * adapter. Subclasses create rows in onCreateViewHolder, or in one of the hooks with a context
 * (onCreateItemViewHolder, createViewHolder).
 */
abstract class BaseListAdapter<T : Any, VH : RecyclerView.ViewHolder> : ListAdapter<T, VH>(EqualsDiff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreateItemViewHolder(parent.context, parent, viewType)

    open fun onCreateItemViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH =
        createViewHolder(context, parent, viewType)

    open fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH =
        throw IllegalStateException("${javaClass.name} creates no view holders")

    override fun onBindViewHolder(holder: VH, position: Int) {
        (holder as? BaseViewHolder)?.bindItem(getItem(position))
    }

    override fun onViewAttachedToWindow(holder: VH) {
        (holder as? BaseViewHolder)?.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        (holder as? BaseViewHolder)?.onDetached()
    }

    override fun onViewRecycled(holder: VH) {
        (holder as? BaseViewHolder)?.onRecycled()
    }

    /** The item at [position], or null outside the list (e.g. NO_POSITION). */
    fun getItemOrNull(position: Int): T? = currentList.getOrNull(position)

    private class EqualsDiff<T : Any> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }
}
