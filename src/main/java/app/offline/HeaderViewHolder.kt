/*
 * Holds a header row's binding and two paddings computed once per holder, from the dpToPixels
 * results for 22 and 8; bindItem chooses between them by the item's flags.
 */
package app.offline

import androidx.recyclerview.widget.RecyclerView
import app.binding.EditRowBinding
import app.dialog3.rootGroup
import app.util2.CompatUtils

class HeaderViewHolder(val binding: EditRowBinding) : RecyclerView.ViewHolder(binding.rootGroup) {
    val bottomPadding: Int
    val topPadding: Int

    init {
        topPadding = CompatUtils.dpToPixels(22).toInt()
        bottomPadding = CompatUtils.dpToPixels(8).toInt()
    }
}
