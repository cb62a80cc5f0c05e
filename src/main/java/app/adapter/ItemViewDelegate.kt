package app.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter of placeholder rows shown while a list loads: getSpanCount rows, each from
 * onCreateViewHolder, with nothing bound.
 */
abstract class ItemViewDelegate : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    /** How many placeholder rows stand for [items] (none are loaded yet). */
    open fun getSpanCount(items: List<DiffItem>): Int = 1

    override fun getItemCount(): Int = getSpanCount(emptyList())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreateViewHolder(parent.context, parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
