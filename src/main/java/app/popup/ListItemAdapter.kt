/*
 * Each row is a plain TextView built in code, 44dp tall with 44dp padding on both sides. The row's
 * width and click handler are set on each bind, so a changed labelWidth only applies to rows bound
 * after the change. submitList replaces the whole list and redraws every row.
 */
package app.popup

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.DisplayUtils

/**
 * The rows of a popup menu: one text row per ListItem, [labelWidth] pixels wide; a tap passes the
 * row's position to [itemClickListener].
 */
class ListItemAdapter : RecyclerView.Adapter<ListItemAdapter.RowHolder>() {
    var labelWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var itemClickListener: ((Int) -> Unit)? = null
    private val items = ArrayList<ListItem>()

    fun submitList(list: List<ListItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val row = TextView(parent.context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(44))
        row.gravity = Gravity.CENTER_VERTICAL
        row.textSize = 16f
        row.setPadding(DisplayUtils.dpToPx(44), 0, DisplayUtils.dpToPx(44), 0)
        return RowHolder(row)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = holder.itemView as TextView
        // The 88dp covers the two 44dp side paddings, leaving labelWidth pixels for the text; at
        // density 2, labelWidth 200 gives 200 + 176 = 376 px.
        row.width = labelWidth + DisplayUtils.dpToPx(88)
        row.setText(items[position].labelRes)
        row.setOnClickListener {
            // The position is read at tap time, so a moved row reports where it is now. A row
            // being removed gives NO_POSITION and no callback.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) itemClickListener?.invoke(index)
        }
    }

    class RowHolder(view: TextView) : RecyclerView.ViewHolder(view)
}
